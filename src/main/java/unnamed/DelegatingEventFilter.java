/*
 * Forwards each filter call to a wrapped EventFilter and returns that filter's answer unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.statistics.support.EventFilter;

import org.json.JSONObject;

class DelegatingEventFilter implements EventFilter {

    private final EventFilter delegate;

    DelegatingEventFilter(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean filter(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        // A null delegate makes every call return false without looking at the event or its data.
        boolean accept = delegate != null && delegate.filter(eventName, data);
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797661L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return accept;
    }
}
