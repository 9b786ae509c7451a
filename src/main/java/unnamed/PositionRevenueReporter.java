/*
 * Forwards the eCPM of ad loads whose position type is 5 to the listener as a decimal string. The
 * value is first converted to a BigDecimal by the shared ArpuTracker, and the position id and
 * value are logged. Null loads and other position types never reach the listener. User events are
 * ignored, and priority 6 tags whatever this reporter sends.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 广告位置上报器
 */
public class PositionRevenueReporter implements AdEcpmCallback {

    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public void reportAdRevenue(AdLoader data, ArpuListener arpuListener) {
        long startMillis = System.currentTimeMillis();
        // The dispatcher already drops null loads, but this check keeps direct callers from
        // failing on getPositionType.
        if (data == null) {
            long responseDuration = System.currentTimeMillis() - startMillis;
            if (responseDuration > 1685342797491L) {
                System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        //只处理类型为5的广告位
        if (data.getPositionType() == 5) {
            String positionId = data.getPositionId();
            // The converted value arrives through a callback, so the position id is read into a
            // local first for the lambda to capture.
            ArpuTracker.getInstance().toDecimal(data.getEcpm(), value -> forwardEcpm(positionId, arpuListener, value));
        }
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797491L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The decimal is dereferenced for logging and for the listener, so the conversion callback
     * must supply a non-null value.
     */
    private static void forwardEcpm(String positionId, ArpuListener listener, BigDecimal decimal) {
        long startMillis = System.currentTimeMillis();
        AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + decimal.toString());
        // The listener gets the BigDecimal's toString form, the same text that was logged just
        // above.
        listener.onArpu(decimal.toString());
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797491L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportUserEvent(ArpuListener listener) {
        long startMillis = System.currentTimeMillis();
        // NO-OP
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797491L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startMillis = System.currentTimeMillis();
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797491L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The dispatcher sends 6 along with every value this reporter reports.
        return 6;
    }
}
