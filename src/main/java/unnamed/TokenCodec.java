/*
 * Derives small numbers from the last characters of an id string and turns a pair of numbers into
 * a hex token prefixed with a timestamp. buildCode joins getLastDigit and getTailValue with a
 * decoded separator. encodeToken splits its input on a decoded separator and reads two ints: a
 * target and a block number. It then searches that block of 41 values for one whose last hex digit
 * maps to the target through charToSlot.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class TokenCodec {
    public static String encodeToken(String openid) {
        String result = "";
        try {
            // Needs at least two parts that parse as ints; anything else throws, the exception is
            // swallowed, and the empty result is returned.
            String[] openidParts = openid.split(StringDecoder.decode(new byte[]{-111},new byte[]{-68,92}));
            int openidTailVal = Integer.parseInt(openidParts[0]);
            int openidSlot = Integer.parseInt(openidParts[1]);
            // Block n covers the values (n-1)*41 to n*41-1, the same values that getTailValue maps
            // to n. For example, block 3 spans 82 to 122; 82 is hex "52", and charToSlot('2') = 1
            // + 50 % 8 = 3, so a target of 3 returns the time followed by "52".
            openidSlot = (openidSlot - 1) * 41;
            int max = openidSlot + 41 - 1;
            // Forty-one consecutive values include every last hex digit, so any target from 1 to 8
            // is found; any other target falls through to the empty result.
            while (openidSlot <= max) {
                String hexCode = Integer.toHexString(openidSlot);
                char c = hexCode.charAt(hexCode.length() - 1);
                int tmp = charToSlot(c);
                if (tmp == openidTailVal) {
                    return System.currentTimeMillis() + hexCode;
                }
                openidSlot++;
            }
        } catch (Exception ex) {}
        return result;
    }

    // 拼接末位值与末三位值
    public static String buildCode(String openid) {
        return getLastDigit(openid) + StringDecoder.decode(new byte[]{108},new byte[]{}) + getTailValue(openid);
    }

    /**
     * 取末尾1位 1-8
     */
    public static int getLastDigit(String openid) {
        if (TextUtils.isEmpty(openid) || openid.length() < 1) {
            // 777 lies outside the 1 to 8 range of charToSlot.
            return 777;
        }
        char c = openid.charAt(openid.length() - 1);
        return charToSlot(c);
    }

    public static int charToSlot(char c) {
        // Lowercase letters are shifted so that 'a' becomes 10, as a hex digit would. The result
        // is 1 + value % 8, always in 1 to 8; for example, 'f' gives 15 and so 8.
        int value = c;
        if (value >= 97) {
            value = value - 87;
        }
        int ret = 1;
        try {
            ret += value % 8;
        } catch (Exception e) {}
        return ret;
    }

    /**
     * 取末尾3位 1-100
     */
    public static int getTailValue(String openid) {
        try {
            if (TextUtils.isEmpty(openid) || openid.length() < 3) {
                return 1;
            }
            char c1 = openid.charAt(openid.length() - 3);
            char c2 = openid.charAt(openid.length() - 2);
            char c3 = openid.charAt(openid.length() - 1);
            int hVal = charToNibble(c1);
            int mVal = charToNibble(c2);
            int tVal = charToNibble(c3);
            // Reads the last three characters as a hex number from 0 to 4095, so "000" gives 1 and
            // "fff" gives 4095 / 41 + 1 = 100.
            int val = (hVal * 256) + (mVal * 16) + tVal;
            return 1 + (val / 41);
        } catch (Exception e) {
            return 1;
        }
    }

    public static int charToNibble(char c) {
        int value = c;
        if (value >= 97) {
            value = value - 87;
        }
        int ret = 1;
        try {
            // Unlike charToSlot, no 1 is added. Uppercase letters are not shifted, so 'A' gives 65
            // % 16 = 1.
            ret = value % 16;
        } catch (Exception e) {}
        return ret;
    }
}
