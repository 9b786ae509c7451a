package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Gives the running Application to the parts that are handed it at start.
 */
public interface ApplicationProvider {
    void init(Application app);

    Application getApplication();

    Context getApplicationContext();
}
