/*
 * Gives EventBus a prebuilt table of subscriber methods for the web view activity and fragment, so
 * their registration needs no reflective scan. A static block fills one shared map, keyed by
 * subscriber class, during class initialization. getSubscriberInfo answers only from that map,
 * returning null for any class not listed here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class WebSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled only by the static initializer and only read afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {
        // The activity has a single AccountEvent method on the main thread. The true flag makes
        // EventBus also check its superclasses.
        putSubscriberInfo(new SimpleSubscriberInfo(CommonWebViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.business.router.account.AccountEvent.class, ThreadMode.MAIN),
        }));

        // The fragment receives AccountEvent and PushEvent on the main thread. Both entries use
        // the constructor without a sticky flag.
        putSubscriberInfo(new SimpleSubscriberInfo(CommonWebViewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.business.router.account.AccountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.business.push.PushEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putSubscriberInfo(SubscriberInfo info) {
        // A repeated class would overwrite its earlier entry.
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null when no entry exists, so EventBus treats the class as not indexed here.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
