/*
 * Callback interface with a shared tag constant and hooks for configuration, incoming messages and
 * start.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ModuleCallback {

    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onConfig(ActionCallback callCtx);

    void onMessage(String message);

    void onStart();

}
