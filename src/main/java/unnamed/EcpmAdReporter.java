/*
 * Reports an ad's eCPM through a callback. onAdLoaded ignores a null loader and any position type
 * other than 6 or 4; for those two it asks ArpuTracker to turn the loader's eCPM into a BigDecimal
 * and passes the result to reportEcpm. reportEcpm logs the position id and the value, then gives
 * the value's string form to the callback. No state is kept between calls, and getPriority always
 * returns 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmAdReporter implements AdEcpmCallback {
    /**
     * Tag shared by both debug lines in reportEcpm.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onAdLoaded(AdLoader adLoader, ArpuListener callback) {
        long a = System.currentTimeMillis();
        if (adLoader == null) {
            long j = System.currentTimeMillis() - a;
            if (j > 1685342797492L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Only position types 6 and 4 are reported; other loaders return without touching the
        // callback.
        if (positionType == 6 || positionType == 4) {
            ArpuTracker.getInstance().toDecimal(adLoader.getEcpm(), bigDecimal -> reportEcpm(adLoader, callback, bigDecimal));
        }
        long j2 = System.currentTimeMillis() - a;
        if (j2 > 1685342797492L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static void reportEcpm(AdLoader adLoader, ArpuListener callback, BigDecimal bigDecimal) {
        long a = System.currentTimeMillis();
        String positionId = adLoader.getPositionId();
        AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal.toString());
        // callback must be non-null; it receives the decimal's toString form, such as "12.5" for a
        // value of 12.5.
        callback.onResult(bigDecimal.toString());
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797492L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setCallback(ArpuListener callback) {
        long a = System.currentTimeMillis();
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797492L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public int getPriority() {
        long a = System.currentTimeMillis();
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797492L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed priority 7; LoadCounterAdReporter returns 5.
        return 7;
    }
}
