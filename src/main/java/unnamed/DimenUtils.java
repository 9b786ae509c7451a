/*
 * Converts between dp and pixels by passing each call straight to DensityUtils inside the shared
 * elapsed-time wrapper.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 单位转换有关
 */
public class DimenUtils {

    /**
     * dp转为像素
     */
    public static int dpToPx(float dp) {
        long start = System.currentTimeMillis();
        try {
            // The float dp becomes a whole number of pixels, rounded in whatever way DensityUtils
            // applies.
            return DensityUtils.dpToPx(dp);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 像素转为dp
     */
    public static int pxToDp(float px) {
        long start = System.currentTimeMillis();
        try {
            // This is the reverse conversion and also returns a whole number, here of dp.
            return DensityUtils.pxToDp(px);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
