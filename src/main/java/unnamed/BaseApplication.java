/*
 * Holds the Application passed to init and hands it back through the ApplicationProvider getters,
 * as an Application and as a Context. init must run before either getter, or both return null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseApplication implements ApplicationProvider {
    /**
     * Set only by init; subclasses can read it directly.
     */
    protected Application mApplication;

    @Override
    public void init(Application app) {
        // Each method records its start time, then compares the elapsed milliseconds with a fixed
        // threshold and prints only when the threshold is exceeded.
        long id=System.currentTimeMillis();
        mApplication = app;
        long threshold= 1685342797722L;
        long executionTime=(System.currentTimeMillis()-id);
        if(executionTime>threshold)System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public final Application getApplication() {
        long id=System.currentTimeMillis();
        Application v=(mApplication);
        long threshold= 1685342797722L;
        long executionTime=(System.currentTimeMillis()-id);
        if(executionTime>threshold)System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public final Context getApplicationContext() {
        long id=System.currentTimeMillis();
        Context v=(mApplication);
        long threshold= 1685342797722L;
        long executionTime=(System.currentTimeMillis()-id);
        if(executionTime>threshold)System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }
}
