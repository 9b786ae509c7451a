/*
 * Converts between dp and pixels using the system display density, which is read once when the
 * class loads and shared by both static methods; each result is rounded by adding 0.5 and then
 * truncating to int.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {
    /**
     * Stays 1.0 if no system Resources are available, so both conversions then just round their
     * input.
     */
    private static float density = 1.0f;

    static {
        Resources system = Resources.getSystem();
        if (system != null) {
            density = system.getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float f) {
        long startTime=System.currentTimeMillis();
        // Example: density 2.75 and 10 dp give 27.5 + 0.5 = 28 px; pxToDp(28) gives 10.18 + 0.5,
        // truncated to 10.
        int dp= (int) ((density * f) + 0.5f);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dp;
    }

    public static int pxToDp(float f) {
        long startTime=System.currentTimeMillis();
        int px= (int) ((f / density) + 0.5f);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797673L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return px;
    }
}
