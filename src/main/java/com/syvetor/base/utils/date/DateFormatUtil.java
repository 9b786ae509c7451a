/*
 * Formats dates with DateStyle patterns, counts the days between two yyyy-MM-dd strings, and
 * shifts a date by whole days. Each call creates its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package com.syvetor.base.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化、相差天数与加减天数。
 */
public class DateFormatUtil {

    public static String format(Date date, DateStyle style) {
        return new SimpleDateFormat(style.getPattern(), Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date) {
        return format(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * 两个 yyyy-MM-dd 日期相差的天数（绝对值），解析失败返回 -1
     */
    public static int daysBetween(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getPattern(), Locale.getDefault());
        try {
            long diff = format.parse(date2).getTime() - format.parse(date1).getTime();
            // The millisecond gap is divided by 86,400,000 and rounded, so a 23-hour gap across a
            // daylight-saving change still counts as 1 day; abs makes the argument order
            // irrelevant.
            return (int) Math.abs(Math.round(diff / (24 * 60 * 60 * 1000d)));
        } catch (ParseException | NullPointerException e) {
            // A null string makes parse throw NullPointerException, which is caught along with
            // malformed text, so both cases give -1.
            return -1;
        }
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls over months and years, so adding 3 days to the 30th of a 31-day month
        // lands on the 2nd of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
