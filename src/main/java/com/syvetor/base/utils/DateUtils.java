/*
 * Formats and parses dates with SimpleDateFormat, building a fresh formatter from a
 * StringDecoder.decode pattern in every call, so no formatter is held in a field or shared between
 * calls. The "now" helpers read the device clock through new Date(), while the server variants
 * format the time taken from the ServerTime singleton. The remaining helpers do plain millisecond
 * arithmetic: one gives the minutes within an hour and another counts the whole days between two
 * dates.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String getNowDate() {
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
		return dateFormat.format(now);
	}
	public static String getServerDate() {
	    SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
	    return dateFormat.format(ServerTime.getInstance().getServerTime());
    }
	public static String getServerDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(ServerTime.getInstance().getServerTime());
    }

    public static String formatDate(Date date) {
	    SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(date);
    }
    public static String formatDateTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(date);
    }
    public static String getNowDateTime() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(now);
    }
    public static String getNowDateAlt() {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(now);
    }

    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // format accepts the long as a millisecond count; two times count as the same day only
        // when their formatted strings are equal, so the result depends on how fine the pattern is
        // and on the default time zone.
        String date1 = dateFormat.format(time1);
        String date2 = dateFormat.format(time2);
        if(date1.equals(date2)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 功能描述：从给定字符串的解析出日期
     * @param dateStr
     *            String 字符串
     * @return
     */
    public static Date parseDate( String dateStr){
        SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The ParsePosition form returns null instead of throwing when the text does not match,
        // and any text after a matched prefix is ignored.
        return df.parse(dateStr, new ParsePosition(0));
    }


    /**
     * 从给定字符串的解析出long日期
     * @param dateStr
     * @return
     */
    public static long parseDateMillis( String dateStr){
        SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.parse(dateStr, new ParsePosition(0)).getTime();
    }

    public static String formatMillis(long pattern){
        SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return df.format(new Date(pattern));
    }


    /**
    功能描述：从long 时间中获取小时内的包含分钟部分
     * 例如  long 时间为 2天 1小时 4分钟,获取后是4分钟
     * @param time
     * @return
     */
    public static String getMinuteOfHour(long time) {
        // Removes whole days and then whole hours, leaving the remainder below one hour; for
        // example, 2 days 1 hour 4 minutes is 176640000 ms, which minus 172800000 leaves 3840000,
        // minus 3600000 leaves 240000, and 240000 / 60000 gives 4.
        time = time - (time / 86400000L) * 86400000L;
        time = time - (time / 3600000L) * 3600000L;
        return time / 60000L + "";
    }

    /**
     * 功能描述：计算两个时间相差天数
     * @param d1 Date
     * @param d2 Date
     * @return
     */
    public static int daysBetween(Date d1, Date d2){
        // A d2 earlier than d1 gives a negative difference and so a negative day count.
        long diff = d2.getTime() - d1.getTime();
        // 1000*60*60*24 is 86400000, which fits in an int; truncating division counts only full
        // 24-hour spans, so 36 hours gives 1.
        long days = diff / (1000 * 60 * 60 * 24);
        return (int) days;
    }
}
