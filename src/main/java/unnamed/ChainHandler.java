package unnamed;

import android.content.Context;

/**
 * A link of a chain of responsibility: handles the input or leaves it to the next link.
 */
public interface ChainHandler {
    boolean handle(Context context, String input);

    void setNext(ChainHandler next);

    ChainHandler getNext();
}
