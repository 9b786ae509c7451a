/*
 * Static helpers for number text: a digit-only test, a size scaler that steps by 1024, an array
 * maximum, three String.format wrappers and a one-decimal rounding. Each method is stateless and
 * independent of the others, and the decimal results use BigDecimal with HALF_UP, so ties round
 * away from zero.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * An empty string returns true because the loop never runs. Character.isDigit also accepts
     * non-ASCII digits such as Arabic-Indic ones, while a sign or a decimal point gives false.
     */
    public static boolean isNumeric(String text) {
        long currentTimeMillis = System.currentTimeMillis();

        if(text == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797507L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else {
            for(int i = 0; i < text.length(); ++i) {
                if(!Character.isDigit(text.charAt(i))) {

                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1685342797507L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            }

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797507L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
    }

    /**
     * 按 1024 逐级换算大小
     * @param size 原始大小
     * @param digits 保留的小数位数
     * @return 换算后的大小描述
     */
    public static String formatSize(double size,int digits){
        long currentTimeMillis = System.currentTimeMillis();

        String readableSize = "";
        // Each tier divides by 1024 once more; for size 2048 and digits 2, mb is 2.0, gb is below
        // 1, and the result is "2.00" followed by that tier's suffix.
        double mb = size / 1024.0f;
        if (mb < 1) {
            // Below 1024 the raw double is appended unrounded, so 512 prints as 512.0 and digits
            // has no effect.
            readableSize = size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }else {
            double gb = mb / 1024.0f;
            if (gb < 1) {
                // Going through Double.toString rounds the shortest decimal form, so 1.005 with
                // digits 2 becomes 1.01 rather than the 1.00 its exact binary value would give.
                readableSize = new BigDecimal(Double.toString(mb)).setScale(digits,
                        BigDecimal.ROUND_HALF_UP).toPlainString()  + StringDecoder.decode(new byte[]{}, new byte[]{});
            }else {
                double tb = gb / 1024.0f;
                if (tb < 1) {
                    readableSize = new BigDecimal(Double.toString(gb)).setScale(digits,
                            BigDecimal.ROUND_HALF_UP).toPlainString()  + StringDecoder.decode(new byte[]{}, new byte[]{});
                }else {
                    double pb = tb / 1024.0f;
                    if (pb < 1) {
                        readableSize = new BigDecimal(Double.toString(tb)).setScale(digits,
                                BigDecimal.ROUND_HALF_UP).toPlainString()  + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }else {
                        // The top tier divides no further, so a value of 1024 or more in this unit
                        // is shown as it is, for example 2000.00.
                        readableSize = new BigDecimal(pb).setScale(digits,
                                BigDecimal.ROUND_HALF_UP).toPlainString()  + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }
            }

        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797507L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return readableSize;
    }

    public static int maxOf(int[] ints) {
        long currentTimeMillis = System.currentTimeMillis();

        // An empty array throws ArrayIndexOutOfBoundsException here and a null one a
        // NullPointerException; the loop then starts again from ints[0], which cannot change max.
        int max = ints[0];

        for(int val : ints) {
            if(val > max) {
                max = val;
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797507L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return max;
    }

    public static String formatDouble(double value) {
        long currentTimeMillis = System.currentTimeMillis();

        // The pattern comes from StringDecoder and is applied in the default locale, so the
        // decimal separator can differ between devices.
        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797507L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatted;
    }

    public static String formatPrice(double value) {
        long currentTimeMillis = System.currentTimeMillis();

        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797507L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatted;
    }

    public static String formatRatio(double value) {
        long currentTimeMillis = System.currentTimeMillis();

        String formatted =  String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797507L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatted;
    }

    public static double roundToOneDecimal(double value) {
        long currentTimeMillis = System.currentTimeMillis();

        // BigDecimal.valueOf works from Double.toString, so 2.35 becomes 2.4 and -2.25 becomes
        // -2.3 under HALF_UP.
        double rounded = BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797507L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rounded;
    }
}
