/*
 * Decides whether an event is filtered, using the scene ad service's upload filter list and two
 * integer fields of the event data. An optional next filter is asked only when these rules do not
 * return true.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.statistics.support.EventFilter;

import java.util.List;

import org.json.JSONObject;

class SceneEventFilter implements EventFilter {
    private final EventFilter nextFilter;

    SceneEventFilter(EventFilter nextFilter) {
        this.nextFilter = nextFilter;
    }

    @Override
    public boolean filter(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        //是否过滤该数据
        List<String> list = ServiceManager.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt yields 0 when the key is missing or not numeric, so flagZero is also true for
        // data that lacks this field.
        int flag = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean flagZero = flag == 0;
        // An event counts as listed only when the service list is non-null, is non-empty and
        // contains its exact name.
        boolean filter = list != null && list.size() > 0 && list.contains(eventName);
        // A missing second field also reads as 0, and so it counts as different from 200.
        boolean filteredWithError = filter && data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean flagCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean errorCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean listCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        // Each of the three named events uses only its own condition. For example, the first name
        // with a flag of 0 returns true even when the event is not listed.
        if ((flagCheckedEvent || errorCheckedEvent || listCheckedEvent) && ((flagCheckedEvent && flagZero) || (errorCheckedEvent && filteredWithError) || (listCheckedEvent && filter))) {
            long endTime = System.currentTimeMillis();
            long consumeTime = endTime - startTime;
            if (consumeTime > 1685342797662L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        // Any other event is filtered just by being listed. A named event whose condition failed
        // skips this branch and falls through to the next filter.
        if (!flagCheckedEvent && !errorCheckedEvent && !listCheckedEvent && filter) {
            long endTime = System.currentTimeMillis();
            long consumeTime = endTime - startTime;
            if (consumeTime > 1685342797662L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else if (nextFilter != null && nextFilter.filter(eventName, data)) {
            long endTime = System.currentTimeMillis();
            long consumeTime = endTime - startTime;
            if (consumeTime > 1685342797662L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        long endTime = System.currentTimeMillis();
        long consumeTime = endTime - startTime;
        if (consumeTime > 1685342797662L) System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }
}
