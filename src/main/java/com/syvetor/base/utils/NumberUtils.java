/*
 * Collects independent numeric helpers that share no state. The size formatter divides by 1024
 * step by step and rounds half-up with BigDecimal, and the formatting helpers take their format
 * strings and unit suffixes from StringDecoder.decode.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Character.isDigit accepts any Unicode digit, not just ASCII 0-9, and an empty string has
     * nothing to reject, so it returns true.
     */
    public static boolean isNumeric(String text){
        if(text == null){
            return false;
        }
        for (int i = 0; i < text.length(); i++){
            if (!Character.isDigit(text.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * 文件大小
     * @param fileS 文件大小
     * @param scale 保留小数位数
     * @return
     */
    public static String formatFileSize(double fileS, int scale) {
        // Each step divides by 1024 and stops at the first unit below 1; for example, 1536 gives
        // kb 1.5 and mb under 1, so 1.5 is rounded to scale places in the kilobyte branch.
        double d1 =  1024.0;
        double kb = fileS/d1;
        BigDecimal bigDecimal;
        if(kb<1)
            return fileS + StringDecoder.decode(new byte[]{}, new byte[]{});

        double mb = kb/d1;
        if(mb<1){
            // Double.toString gives the shortest decimal form, so rounding applies to the printed
            // value and not to the full binary expansion.
            bigDecimal = new BigDecimal(Double.toString(kb));
            return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gb = mb/d1;
        if(gb<1){
            bigDecimal = new BigDecimal(Double.toString(mb));
            return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double tb = gb/d1;
        if(tb<1){
            bigDecimal = new BigDecimal(Double.toString(gb));
            return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        bigDecimal = new BigDecimal(tb);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * 求数组中的最大值
     * @param nums 数组
     * @return
     */
    public static int maxOf(int[] nums) {
        // Starting from the first element makes an empty array throw
        // ArrayIndexOutOfBoundsException; revisiting nums[0] in the loop changes nothing.
        int max = nums[0];
        for(int n:nums) {
            if(n > max)
                max = n;
        }
        return max;
    }

    public static String formatDoubleDefault(double d) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
    }

    public static String formatDoubleAlt(double d) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
    }

    public static String formatDoubleShort(double d) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
    }

    public static double roundToOneDecimal(double value) {
        // valueOf uses the double's string form, so 2.45 rounds half-up to 2.5 and 2.44 to 2.4.
        BigDecimal b = BigDecimal.valueOf(value);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
