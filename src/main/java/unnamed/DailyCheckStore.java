/*
 * Records when a check last ran and tells whether that happened on the current calendar day.
 * saveCurrentTime writes the current epoch milliseconds into private shared preferences, and
 * isSavedToday reads that value back and compares it with the current year and day of year. Both
 * read the application from AdContextHolder, so neither does anything useful until an application
 * is set there.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;

import java.util.Calendar;

/**
 * 每日检查存储工具类
 */
public class DailyCheckStore {
    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_LAST_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 保存当前时间
     */
    public static void saveCurrentTime() {
        // With no application available the call does nothing, so a later isSavedToday call still
        // returns false.
        if (AdContextHolder.getApplication() != null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            AdContextHolder.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_LAST_TIME, currentTime)
                    .apply();
        }
    }

    /**
     * 判断今天是否已经调用过saveCurrentTime()
     */
    public static boolean isSavedToday() {
        if (AdContextHolder.getApplication() != null) {
            long lastSavedTime = AdContextHolder.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(KEY_LAST_TIME, 0L);

            // Zero is the default from getLong and marks that no time was ever saved.
            if (lastSavedTime == 0L) {
                return false;
            }

            Calendar lastSavedCalendar = Calendar.getInstance();
            lastSavedCalendar.setTimeInMillis(lastSavedTime);

            Calendar currentCalendar = Calendar.getInstance();
            int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);
            int lastSavedDay = lastSavedCalendar.get(Calendar.DAY_OF_YEAR);
            // Both calendars use the default time zone; the year check stops day 100 of one year
            // from matching day 100 of the next.
            return currentCalendar.get(Calendar.YEAR) == lastSavedCalendar.get(Calendar.YEAR)
                    && currentDay == lastSavedDay;
        }

        return false;
    }
}
