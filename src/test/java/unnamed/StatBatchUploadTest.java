/*
 * Feeds a StatReporter whose uploader appends each payload to a list. Nineteen events must produce
 * no upload within half a second, and the twentieth must produce exactly one payload whose array
 * holds all twenty. cancel is called once the wait ends and before the counts are checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Statistics events are cached and go out as one batch once 20 are held. */
@RunWith(RobolectricTestRunner.class)
public class StatBatchUploadTest {

    @Test
    public void twentyCachedEventsAreUploadedAsOneBatch() throws Exception {
        List<JSONObject> uploads = new CopyOnWriteArrayList<>();
        StatReporter reporter = new StatReporter(uploads::add);

        for (int i = 0; i < 19; i++) {
            reporter.report("event" + i, new JSONObject().put("index", i));
        }
        // The half-second pause gives a background upload time to show up, so the empty check
        // after it means something.
        Thread.sleep(500);
        assertTrue(uploads.isEmpty());

        reporter.report("event19", new JSONObject().put("index", 19));
        long deadline = System.currentTimeMillis() + 10_000;
        while (uploads.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        reporter.cancel();

        assertEquals(1, uploads.size());
        // the payload's keys are hidden strings, which read as ""
        JSONArray batch = uploads.get(0).getJSONArray("");
        assertEquals(20, batch.length());
    }
}
