/*
 * Checks the gift store singleton against the wired app. A recorded gift id is found afterwards
 * and another is not, countUnseen counts only ids missing from the saved set, and the daily check
 * reads false until the current time is saved. Writes land in the background, so the store tests
 * poll through waitFor before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.polestar.core.adcore.core.j;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gift records (gifts taken, gifts seen) and the once-a-day check. */
@RunWith(RobolectricTestRunner.class)
public class GiftStoreImplTest {

    @Before
    public void wire() {
        LocalAppServer.wireTheApp();
    }

    @Test
    public void takenGiftsAreRecorded() throws Exception {
        GiftStore store = GiftStoreImpl.getInstance();
        store.addRecord("gift-1");
        // the prefs are written in the background
        LocalAppServer.waitFor(() -> store.contains2("gift-1"));
        assertTrue(store.contains2("gift-1"));
        assertFalse(store.contains2("gift-2"));
    }

    @Test
    public void onlyGiftsNotSeenBeforeAreCounted() throws Exception {
        GiftStore store = GiftStoreImpl.getInstance();
        // After gift-1 and gift-2 are saved, only gift-3 is unseen in the later query, so the
        // expected count is 1. The wait polls until gift-1 reads as seen.
        store.saveSet(new HashSet<>(Set.of("gift-1", "gift-2")));
        LocalAppServer.waitFor(() -> store.countUnseen(new HashSet<>(Set.of("gift-1"))) == 0);
        assertEquals(1, store.countUnseen(new HashSet<>(Set.of("gift-1", "gift-2", "gift-3"))));
    }

    @Test
    public void dailyCheckIsDoneOnceSavedToday() {
        j.a(RuntimeEnvironment.getApplication(), false);
        // Robolectric gives each test a fresh application with empty preferences, so no time is
        // saved yet.
        assertFalse(DailyCheckStore.isSavedToday());
        DailyCheckStore.saveCurrentTime();
        assertTrue(DailyCheckStore.isSavedToday());
    }
}
