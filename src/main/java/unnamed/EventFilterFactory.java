/*
 * Builds the event filter handed to callers: a SceneEventFilter with no next filter, so its own
 * checks alone decide the answer.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.statistics.support.EventFilter;

public class EventFilterFactory {
    public EventFilter createFilter() {
        long startTime = System.currentTimeMillis();
        EventFilter result = new SceneEventFilter(null);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797661L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
