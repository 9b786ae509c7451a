/*
 * Sets the statistics facade up through reportBatch and then reads the code that insertEvent
 * returns. A 0 means the event is accepted. An event over the window limit is expected to give 6,
 * and a listed event outside the sample the gate's CODE_SAMPLED_OUT. Requests count toward the
 * limit both while pending and after they are reported with a code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The statistics facade refuses events over the sliding-window limit and outside the sample. */
@RunWith(RobolectricTestRunner.class)
public class EventLimitTest {

    @Test
    public void windowLimitCountsPendingAndCompletedRequests() {
        // With 60 and 2 as the window settings, the first insert is expected to pass, and an
        // insert made after two reported requests is expected to be refused.
        StatisticsFacade.reportBatch(60, 2, 100, Collections.emptyList());
        assertEquals(0, StatisticsFacade.insertEvent("a", "", "", false, false));

        StatisticsFacade.reportEvent("a", "", "");
        StatisticsFacade.reportEvent("b", "", "");
        assertEquals(6, StatisticsFacade.insertEvent("c", "", "", false, false));
        // a verbose event is never limited
        assertEquals(0, StatisticsFacade.insertEvent("c", "", "", true, false));

        // completed requests stay in the window
        StatisticsFacade.reportEventWithCode("a", "", "", 0, null);
        StatisticsFacade.reportEventWithCode("b", "", "", 0, null);
        assertEquals(6, StatisticsFacade.insertEvent("c", "", "", false, false));
    }

    @Test
    public void listedEventsOutsideTheSampleAreRefused() {
        // A third argument of 0 refuses the event named in the list while unlisted names pass. The
        // second reportBatch call below, with 100, lets the same listed event through.
        StatisticsFacade.reportBatch(0, 0, 0, Collections.singletonList("sampled"));
        assertEquals(SampledEventGate.CODE_SAMPLED_OUT, StatisticsFacade.insertEvent("sampled", "", "", false, false));
        assertEquals(0, StatisticsFacade.insertEvent("other", "", "", false, false));

        StatisticsFacade.reportBatch(0, 0, 100, Collections.singletonList("sampled"));
        assertEquals(0, StatisticsFacade.insertEvent("sampled", "", "", false, false));
    }
}
