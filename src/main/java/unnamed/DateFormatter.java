/*
 * Formats dates and millisecond timestamps as strings and checks times against a fixed cutoff, all
 * through one cache of per-thread SimpleDateFormat instances. Every public method gets its
 * formatter from getCachedFormat. That method keys the cache by pattern plus locale and gives each
 * thread its own instance, because a SimpleDateFormat holds mutable state and cannot be shared
 * across threads. A formatting failure or an unusable pattern becomes an empty string, and an
 * unparsable cutoff makes the cutoff checks return false. Each method also times itself and prints
 * the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {

    public static final String ALTERNATE_PATTERN = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Pattern used whenever a caller passes a null or empty pattern. It is also the pattern both
     * isAfterCutoff overloads use to parse the cutoff string.
     */
    public static final String DEFAULT_DATE_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    //缓存常用的日期格式化类
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

    /**
     * Returns this thread's formatter for the pattern and locale, or null if SimpleDateFormat
     * rejects the pattern. The method is synchronized because the shared HashMap is read and
     * written here with no other locking. The key is pattern and locale joined as strings. For
     * example, yyyy-MM-dd with Locale.US gives the key yyyy-MM-dden_US, while a null locale gives
     * yyyy-MM-ddnull and formats in the default locale.
     */
    private static synchronized SimpleDateFormat getCachedFormat(final String pattern,
                                                                 final Locale locale) {
        long startTime = System.currentTimeMillis();

        ThreadLocal<SimpleDateFormat> tl = formatCache.get(pattern + locale);
        if (tl == null) {
            // Each thread that calls get() on this ThreadLocal gets its own SimpleDateFormat,
            // built lazily by initialValue. One cached entry therefore serves all threads without
            // any formatter being shared between them.
            tl = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long startTime = System.currentTimeMillis();

                    SimpleDateFormat sdf = createFormat();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342797578L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sdf;
                }

                protected SimpleDateFormat createFormat() {
                    long startTime = System.currentTimeMillis();

                    SimpleDateFormat tmp = null;
                    try {
                        // A null locale falls back to the device default. An invalid pattern makes
                        // the constructor throw; the exception is swallowed, so tmp stays null.
                        tmp = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault())
                                : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342797578L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return tmp;
                }
            };

            // A ThreadLocal is cached only when its first value is non-null. A rejected pattern is
            // therefore never stored and is built again on each later call.
            if (tl.get() != null) {
                formatCache.put(pattern + locale, tl);
            }
        }

        // On the creating thread this returns the value the check above already built, so no
        // second formatter is created.
        SimpleDateFormat ret = tl.get();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;

    }

    /**
     * Formats the given milliseconds with the given pattern, or with {@link #DEFAULT_DATE_PATTERN} when the pattern is empty.
     *
     * @param dateMillis The date to format.
     * @param pattern    The pattern to use.
     * @return The formatted String.
     */
    public static String formatMillis(final long dateMillis, final String pattern) {
        long startTime = System.currentTimeMillis();

        String result = "";
        // TextUtils.isEmpty treats both null and empty as empty, so either one falls back to
        // DEFAULT_DATE_PATTERN. This overload always uses the device default locale.
        SimpleDateFormat formatter = getCachedFormat(TextUtils.isEmpty(pattern) ? DEFAULT_DATE_PATTERN : pattern, Locale.getDefault());
        if (formatter == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342797578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        try {
            // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds,
            // which is why the value is boxed. If it throws IllegalArgumentException, result stays
            // empty.
            result = formatter.format(Long.valueOf(dateMillis));
        } catch (final IllegalArgumentException e) {

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shortcut for formatting a date by the default format as defined in the class as {@link #DEFAULT_DATE_PATTERN}
     *
     * @param date The date to format.
     * @return The formatted String.
     */
    public static String formatDate(final Date date) {
        long startTime = System.currentTimeMillis();

        // Delegates through the two-argument overload, which adds the default locale before
        // reaching the three-argument version.
        String formatDate = formatDate(date, DEFAULT_DATE_PATTERN);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * Formats the given date according to the specified pattern. The pattern must conform to the syntax defined in {@link SimpleDateFormat}
     */
    public static String formatDate(final Date date, final String pattern) {
        long startTime = System.currentTimeMillis();

        String formatDate = formatDate(date, pattern, Locale.getDefault());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * Shortcut for formatting a date by a given {@link Locale}. Uses the default format defined in the class by {@link #DEFAULT_DATE_PATTERN}.
     */
    public static String formatDate(final Date date, final Locale locale) {
        long startTime = System.currentTimeMillis();

        String formatDate = formatDate(date, DEFAULT_DATE_PATTERN, locale);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * Formats the given date according to the specified pattern. The pattern must conform to the syntax defined in {@link SimpleDateFormat}
     */
    public static String formatDate(final Date date, final String pattern, final Locale locale) {
        long startTime = System.currentTimeMillis();

        String formattedDate = "";
        // Uses the same empty-pattern fallback as formatMillis. Unlike formatMillis, the locale
        // comes from the caller and may be null, in which case getCachedFormat uses the default
        // locale.
        String finalpattern = TextUtils.isEmpty(pattern) ? DEFAULT_DATE_PATTERN : pattern;
        SimpleDateFormat formatter = getCachedFormat(finalpattern, locale);
        if (formatter == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342797578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // A formatting failure leaves formattedDate empty instead of propagating to the
            // caller.
            formattedDate = formatter.format(date);
        } catch (IllegalArgumentException iae) {
            //date.cannotFormat ignore
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formattedDate;
    }

    /**
     * Returns whether the given date is after the cutoff date parsed with {@link #DEFAULT_DATE_PATTERN};
     * false if the cutoff date cannot be parsed.
     */
    public static boolean isAfterCutoff(Date dateToValidate) {
        long startTime = System.currentTimeMillis();

        boolean after;
        try {
            SimpleDateFormat sdf = getCachedFormat(DEFAULT_DATE_PATTERN, Locale.getDefault());
            // Date.after is strict, so a date equal to the parsed cutoff yields false. If the
            // decoded cutoff string fails to parse, the method returns false.
            after = dateToValidate.after(sdf.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (ParseException e) {
            //ignore
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342797578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return after;
    }

    /**
     * Returns whether the given time in milliseconds lies after the cutoff date parsed with
     * {@link #DEFAULT_DATE_PATTERN}; false if the cutoff date cannot be parsed.
     */
    public static boolean isAfterCutoff(long dateToValidate) {
        long startTime = System.currentTimeMillis();

        boolean after = false;
        try {
            SimpleDateFormat sdf = getCachedFormat(DEFAULT_DATE_PATTERN, Locale.getDefault());
            Date minDate = sdf.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null parse result is answered with false, the same as a parse failure.
            if (minDate == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342797578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // The comparison is strict: with a cutoff of 1000 ms, an input of 1000 returns false
            // and an input of 1001 returns true.
            if (minDate.getTime() < dateToValidate) {
                after = true;
            }
        } catch (ParseException e) {
            //ignore
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685342797578L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return after;
    }
}
