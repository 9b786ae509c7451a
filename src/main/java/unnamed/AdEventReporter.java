/*
 * Builds analytics events for ad shows, ad clicks and other numbered event types, and hands them
 * to ThirdPartyStatistics for upload through one lazily created, process-wide instance. Each
 * public report method fixes an event type (0 show, 1 click, 2 to 5 others) and goes through
 * dispatchEvent or straight into buildEvent. buildEvent assembles a JSONObject from the place id,
 * the names, the scene data, the caller's extras, the user's current city and the configured show
 * and click counts. uploadEvent then picks an event id from the type, drops events that have none,
 * flattens the nested extras and uploads. reportRemote is a separate path that forwards to
 * ReportRequest with logging callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.base.services.ISdkConfigService;
import com.polestar.core.base.services.IUserService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {

    /**
     * Volatile is required for the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed instance.
     */
    private static volatile AdEventReporter instance;
    private ReportRequest reportRequest;
    /**
     * Shared by every upload and every configuration lookup in buildEvent and uploadEvent.
     */
    private Context appContext;

    /**
     * Both fields take the application context, so the singleton keeps no reference to the
     * component that first asked for it.
     */
    private AdEventReporter(Context context) {
        appContext = context.getApplicationContext();
        reportRequest = new ReportRequest(context.getApplicationContext());
    }

    /**
     * The context is used only by the call that creates the instance, and later calls ignore their
     * argument. A null context on that first call throws inside the constructor.
     */
    public static AdEventReporter getInstance(Context context) {
        // Here and in each method below, the elapsed milliseconds are measured around the body and
        // printed only when they exceed the fixed threshold.
        long m = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdEventReporter.class) {
                    if (instance == null) {
                        instance = new AdEventReporter(context);
                    }
                }
            }
            return instance;
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 上报广告展示
     */
    public void reportAdShow(SceneAdRequest adRequest, String adPlaceId, String eventName, int eventValue, Map<String, Object> expand) {
        long m = System.currentTimeMillis();
        try {
            // Event type 0. The request's position id becomes the place id, and the request also
            // supplies scene and sub-scene.
            dispatchEvent(adRequest.getAdPositionId(), adPlaceId, eventName, eventValue, 0, adRequest, expand);
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Like reportAdShow, but extrasB is also passed. Its entries go into the nested extras object
     * next to the city instead of the top level, and uploadEvent later flattens them.
     */
    public void reportAdShowWithExtras(SceneAdRequest request, String source, String target, int value, Map<String, Object> extrasA, Map<String, Object> extrasB) {
        long start = System.currentTimeMillis();
        try {
            buildEvent(request.getAdPositionId(), source, target, value, 0, request, extrasA, extrasB);
        } finally {
            long durationMs = System.currentTimeMillis() - start;
            if (durationMs > 1685342797662L) {
                System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 上报广告被点击
     */
    public void reportAdClick(SceneAdRequest adRequest, String adPlaceId, String eventName, int eventValue, Map<String, Object> expand) {
        long m = System.currentTimeMillis();
        try {
            // Event type 1, otherwise identical to reportAdShow.
            dispatchEvent(adRequest.getAdPositionId(), adPlaceId, eventName, eventValue, 1, adRequest, expand);
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 上报广告被点击
     */
    public void reportAdClickWithExtras(SceneAdRequest adRequest, String adPlaceId, String eventName, int eventValue, Map<String, Object> expandA, Map<String, Object> expandB) {
        long m = System.currentTimeMillis();
        try {
            // Click variant that carries a second extras map, as in reportAdShowWithExtras.
            buildEvent(adRequest.getAdPositionId(), adPlaceId, eventName, eventValue, 1, adRequest, expandA, expandB);
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 上报类型2事件,类型2没有对应的上报事件,不会上传
     */
    public void reportEvent(String adPlaceId, String eventName, String sourceName, int adId, Map<String, Object> expand) {
        long m = System.currentTimeMillis();
        try {
            // buildEvent still runs in full, including the service lookups, before uploadEvent
            // discards the event.
            dispatchEvent(adPlaceId, eventName, sourceName, adId, 2, null, expand);
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 上报类型3事件
     */
    public void reportTypeThreeEvent(String placeId, String stage, String title, int value, Map<String, Object> expand) {
        long m = System.currentTimeMillis();
        try {
            // Event type 3. No SceneAdRequest is passed, so the scene fields are left out of the
            // JSON.
            dispatchEvent(placeId, stage, title, value, 3, null, expand);
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 上报类型4事件
     */
    public void reportTypeFourEvent(String placeId, String stage, String title, int value, Map<String, Object> expand) {
        long m = System.currentTimeMillis();
        try {
            // Event type 4, with the same argument layout as type 3.
            dispatchEvent(placeId, stage, title, value, 4, null, expand);
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 上报类型5事件
     */
    public void reportDefaultEvent(String placeId, String value, int stage, Map<String, Object> expand) {
        long m = System.currentTimeMillis();
        try {
            // Event type 5 with a fixed event name. The value string fills the source-place slot
            // and stage fills the adId slot, so a stage of 0 or below is sent as an empty string.
            dispatchEvent(placeId, StringDecoder.decode(new byte[]{}, new byte[]{}), value, stage, 5, null, expand);
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Funnels the single-map report methods into buildEvent with no second map; buildEvent then
     * creates an empty one.
     */
    private void dispatchEvent(String placeId, String eventName, String eventValue, int valueValue, int eventType, SceneAdRequest request, Map<String, Object> expand) {
        long m = System.currentTimeMillis();
        try {
            buildEvent(placeId, eventName, eventValue, valueValue, eventType, request, expand, null);
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Whatever the name says, the fifth parameter adValue receives the event type 0 to 5. It is
     * stored in the JSON and then passed to uploadEvent to choose the event id.
     */
    private void buildEvent(String eventNameField, String sourceId, String sourcePlace, int adId, int adValue, SceneAdRequest request, Map<String, Object> expandA, Map<String, Object> expandB) {
        long m = System.currentTimeMillis();
        JSONObject eventJson = new JSONObject();
        // Falls back to -1. For example, "1001" gives 1001, while null or "ad_1" makes parseInt
        // throw, the empty catch swallows it, and -1 remains.
        int placeId = -1;
        try {
            placeId = Integer.parseInt(eventNameField);
        } catch (Exception e) {

        }
        try {
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placeId);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceId);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adValue);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourcePlace);
            // A positive id is sent as text and anything else as an empty string. For example, 5
            // becomes "5" and 0 becomes "".
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId > 0 ? String.valueOf(adId) : "");
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(sourceId, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the show and click methods pass a request, so types 2 to 5 never carry scene
            // data.
            if (request != null) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getScene());
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSubScene());
            }
            // Caller entries are put after the fixed fields, so a caller key with the same name
            // overwrites that field.
            if (expandA != null) {
                for (Map.Entry<String, Object> entry : expandA.entrySet()) {
                    eventJson.put(entry.getKey(), entry.getValue());
                }
            }
            // A map supplied by the caller is changed here: it receives the city entry.
            if (expandB == null) {
                expandB = new HashMap<>();
            }
            IUserService userService = com.polestar.core.base.services.ServiceLocator.getService(IUserService.class);
            WxUserLoginResult userResult = userService.getWxUserInfo();
            String city = null;
            // city stays null when getWxUserInfo returns null.
            if (userResult != null) {
                city = userResult.getCurrentCity();
            }
            expandB.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            // The second map, including the city, is nested as one JSON object under a single key.
            JSONObject expandJson = new JSONObject(expandB);
            eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), expandJson);
            ISdkConfigService configService = com.polestar.core.base.services.ServiceLocator.getService(ISdkConfigService.class);
            int showTimes = configService.getAdShowTimes(appContext);
            // The show count and the click count are each added only when positive, so a count of
            // 0 leaves its key out.
            if (showTimes > 0) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTimes);
            }
            int clickTimes = configService.getAdClickTimes(appContext);
            if (clickTimes > 0) {
                eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so an object that was only partly filled can still be
        // uploaded.
        uploadEvent(eventJson, adValue);
        long n = System.currentTimeMillis() - m;
        if (n > 1685342797662L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * eventType is the type set by the public methods. Only types 0, 1, 3, 4 and 5 map to an event
     * id.
     */
    private void uploadEvent(JSONObject eventData, int eventType) {
        long m = System.currentTimeMillis();
        String eventId;
        switch (eventType) {
            case 0:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                eventId = "";
                break;
            case 3:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                eventId = "";
        }
        // Type 2 and any value outside 0 to 5 return here without uploading anything.
        if (TextUtils.isEmpty(eventId)) {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The nested extras are removed and their keys copied to the top level, which puts the
        // city at the top level. Any extras key that repeats a top-level key replaces it.
        JSONObject expandJson = eventData.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (expandJson != null) {
            eventData.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = expandJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    eventData.put(key, expandJson.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The flattened object is uploaded under the chosen event id using the application
        // context.
        com.polestar.core.statistics.third_party.ThirdPartyStatistics.getInstance().execUpload(appContext, eventId, eventData);
        long n = System.currentTimeMillis() - m;
        if (n > 1685342797662L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for reportRemote. It logs the Volley error message after a fixed prefix.
     */
    private static void logVolleyError(final VolleyError error) {
        long m = System.currentTimeMillis();
        try {
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Success callback for reportRemote. It logs a fixed message and does not use the response
     * body.
     */
    private static void logJsonResponse(final JSONObject response) {
        long m = System.currentTimeMillis();
        try {
            AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Hands the five arguments and the two logging callbacks to reportRequest.sendRequest.
     */
    public void reportRemote(int type, String eventTag, String operation, String extra1, String extra2) {
        final long m = System.currentTimeMillis();
        try {
            reportRequest.sendRequest(type, eventTag, operation, extra1, extra2, response -> logJsonResponse(response), error -> logVolleyError(error));
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797662L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
