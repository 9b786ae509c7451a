/*
 * Passes a Runnable to a lazily created interceptor and reports whether that interceptor claimed
 * it. The interceptor is instantiated from the class returned by j.b().aY() and cached in a static
 * field. If that class is unavailable or cannot be instantiated, the call returns false, and
 * creation is tried again on the next call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class RunnableInterceptors {
    /**
     * Shared by all callers once set, and assigned without locking.
     */
    private static RunInterceptor<Runnable> interceptor;

    public static boolean interceptRunnable(Runnable runnable){
        long begin = System.currentTimeMillis();
        // A null runnable returns false without creating an interceptor.
        if(runnable != null) {
            if (interceptor == null && com.polestar.core.adcore.core.j.b() != null && com.polestar.core.adcore.core.j.b().aY() != null) {
                try {
                    // newInstance needs an accessible no-argument constructor. A class that does
                    // not implement RunInterceptor throws ClassCastException here, which is
                    // absorbed below and leaves the field null.
                    interceptor = (RunInterceptor<Runnable>) com.polestar.core.adcore.core.j.b().aY().newInstance();
                } catch (Exception e) {
                    // Without an interceptor the runnable is simply not intercepted
                }
            }
            if(interceptor != null) {
                boolean res = interceptor.interceptRun(runnable);
                long interval = System.currentTimeMillis() - begin;
                if(interval > 1685342797497L){
                    System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return res;
            }
        }
        long interval = System.currentTimeMillis() - begin;
        if(interval > 1685342797497L){
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
