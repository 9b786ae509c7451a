/*
 * Formats one month pattern in English and then in French and expects each locale's month name. It
 * also expects two one-decimal rounding helpers, one in this package and one in a library package,
 * to round 0.15 up to 0.2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The formatters' cache and rounding. */
@RunWith(RobolectricTestRunner.class)
public class DateAndNumberFormatTest {

    @Test
    public void onePatternFormatsInEachLocaleItIsGiven() {
        // 15 × 86,400,000 ms after the epoch is midnight UTC on 16 January 1970, which is still
        // January in every time zone, so the expected month never depends on the machine's zone.
        Date midJanuary = new Date(15L * 24 * 3600 * 1000);
        assertEquals("January", DateFormatter.formatDate(midJanuary, "MMMM", Locale.ENGLISH));
        assertEquals("janvier", DateFormatter.formatDate(midJanuary, "MMMM", Locale.FRENCH));
    }

    @Test
    public void aFiveInTheSecondDecimalRoundsUp() {
        assertEquals(0.2, NumberUtils.roundToOneDecimal(0.15), 0.0);
        assertEquals(0.2, com.syvetor.base.utils.NumberUtils.roundToOneDecimal(0.15), 0.0);
    }
}
