/*
 * Builds one fixed handler chain at class load and hands every dispatch call to its head,
 * returning whether any link handled the data.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

/**
 * 链式分发器
 */
class ChainDispatcher {

    /**
     * Shared by all callers, built once in the static block and never replaced.
     */
    private static AbstractChainHandler chain;

    static {
        // Order matters: WebViewLauncher is asked first, then WithdrawLauncher,
        // GeneralDialogLauncher, and ActivityLauncher last; the first link to accept wins.
        chain = new WebViewLauncher();
        AbstractChainHandler p = new WithdrawLauncher();
        chain.setNext(p);
        AbstractChainHandler q = new GeneralDialogLauncher();
        p.setNext(q);
        AbstractChainHandler r = new ActivityLauncher();
        q.setNext(r);
    }

    public static boolean dispatch(Context context, String jsonData) {
        long a = System.currentTimeMillis();
        boolean handle = chain.handle(context, jsonData);
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797493L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handle;
    }
}
