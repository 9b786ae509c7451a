/*
 * Turns timestamps and millisecond durations into display strings, with every pattern and fixed
 * text supplied by StringDecoder at call time. formatElapsedTime measures how far a timestamp lies
 * behind the current clock and picks one of four branches by comparing that gap with the shared
 * minute, hour and day constants. formatDuration splits a duration into hours, minutes and seconds
 * and passes each part through formatNumber before it fills the final pattern.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatter {
    public static final long MINUTE_MILLIS = 60000L;
    public static final long HOUR_MILLIS = 3600000L;
    public static final long DAY_MILLIS = 86400000L;

    /**
     * 按与当前时间的间隔（不足一分钟、不足一小时、不足一天、更久）格式化时间戳
     * @param time 时间戳
     * @return 格式化后的时间字符串
     */
    public static String formatElapsedTime(long time) {
        long startTime=System.currentTimeMillis();
        // A timestamp in the future makes this negative, so it also takes the first branch.
        long elapsed = System.currentTimeMillis() - time;

        if (elapsed < MINUTE_MILLIS) {
            String result=com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1685342797866L){
                System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        } else if (elapsed < HOUR_MILLIS) {
            // Integer division truncates; for example, 150000 ms becomes 150 s and then 2 minutes.
            int minutes = (int)(elapsed / 1000 / 60);
            String result=String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), minutes);
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1685342797866L){
                System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        } else if (elapsed < DAY_MILLIS) {
            // For example, 5000000 ms becomes 5000 s, then 83 minutes, then 1 hour, with the
            // remainder dropped.
            int hours = (int)(elapsed / 1000 / 60 / 60);
            String result=String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), hours);
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1685342797866L){
                System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        } else {
            // A gap of a day or more shows the absolute time, formatted with the device's default
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            String result=sdf.format(time);
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1685342797866L){
                System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 小于10的数字按格式字符串格式化，其余直接转为字符串
     * @param number 数字
     * @return 格式化后的字符串
     */
    public static String formatNumber(int number) {
        long startTime=System.currentTimeMillis();
        // Only values below 10 go through the pattern, negatives included; 10 and above are
        // printed as plain decimal.
        String result=number < 10 ? String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), number) : Integer.toString(number);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797866L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * 将时长拆分为时、分、秒后格式化
     * @param duration 时长（毫秒）
     * @return 格式化后的时间字符串
     */
    public static String formatDuration(long duration) {
        long startTime=System.currentTimeMillis();
        // Zero and negative durations return the fixed text without being split.
        if (duration <= 0) {
            String result=com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1685342797866L){
                System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
        // Hours are not wrapped at 24, so long durations show large hour counts.
        int hours = (int) (duration / HOUR_MILLIS);
        // For example, 3725000 ms gives 1 hour, leaves 125000 ms that become 2 minutes, and
        // 3725000 % 60000 = 5000 gives 5 seconds.
        int minutes = (int) (duration % HOUR_MILLIS / MINUTE_MILLIS);
        int seconds = (int) (duration % MINUTE_MILLIS / 1000);
        // Locale.CHINA keeps the output the same whatever the device locale; the three arguments
        // are already strings from formatNumber.
        String result=String.format(Locale.CHINA, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), formatNumber(hours), formatNumber(minutes), formatNumber(seconds));
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1685342797866L){
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
