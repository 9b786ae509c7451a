/*
 * Builds analytics events for the ad-loading pipeline and uploads them through
 * StatisticsController. Each public static report method turns its inputs (mostly a
 * StatisticsAdBean or AdPoolStatBean) into a JSONObject of fields, using the shared helpers
 * putCommonFields, putAdDetails, putLimitFields, putAdPoolFields and putEventData. It then hands
 * that object to a lazily created singleton. The singleton's uploadEvent or
 * uploadEventWithThirdParty wraps the fields with buildPayload, which starts from a device
 * parameter map built once in the constructor and adds per-event network, city and timestamp
 * values. Every method also times its own run and prints the elapsed time only when it exceeds a
 * fixed long threshold.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.StatisticsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.config.AdLoaderConfig;
import com.polestar.core.adcore.ad.statistics.bean.AdPoolStatBean;
import com.polestar.core.adcore.ad.statistics.bean.RawStatisticsBean;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ModuleService;
import com.polestar.core.base.utils.DeviceInfoUtils;
import com.polestar.core.sensorsdata.SensorsDataUtils;
import com.polestar.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All entry points are static. The only instance state is commonParams, and static code reaches it
 * only through getInstance().
 */
public class AdStatReporter {


    /**
     * Tag passed to AppLogger for the formatted JSON dumps in reportSourceRequest and buildPayload
     * and for one info line. It is public and not final, so other code can reassign it before
     * those logs run.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Lookup table from result code to the expected error text, used by matchesErrorMessage. A
     * value may hold several accepted messages joined by a separator, and an empty value accepts
     * any message. It is filled once in the static initializer and only read afterwards.
     */
    private static final Map<Integer, String> codeMessages = new HashMap<>();
    static {
        codeMessages.put(310001, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        codeMessages.put(40021, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        codeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        codeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(5004,StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Code 200 maps to an empty string, so matchesErrorMessage returns true for it whatever
        // message comes with it, and a 200 result is never suppressed in reportSourceRequest.
        codeMessages.put(200, "");

    }


    /**
     * Device and app parameters computed once by buildDeviceParams. The map is unmodifiable and is
     * copied into a fresh JSONObject for every payload, so per-event keys never touch it.
     */
    private final Map<String, Object> commonParams;

    /**
     * Returns the holder's singleton. The first call triggers SingletonHolder's class
     * initialization, which runs the constructor and therefore buildDeviceParams exactly once.
     */
    private static AdStatReporter getInstance() {
        long t0 = System.currentTimeMillis();
        AdStatReporter reporter = SingletonHolder.INSTANCE;
        long t1 = System.currentTimeMillis();
        // The elapsed time since t0 is printed only when it exceeds the fixed long threshold.
        // Every method below closes with the same check, some against a threshold one larger.
        if (t1 - t0 > 1685342797420L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    /**
     * Holder idiom: the JVM initializes this nested class on first access, so creation is lazy.
     * Class initialization also serializes concurrent first calls without any explicit lock.
     */
    private static class SingletonHolder {
        private static final AdStatReporter INSTANCE = new AdStatReporter();
    }

    /**
     * Needs AdContextHolder to already hold a context, because buildDeviceParams reads package
     * info, resources and system services from it. Device values are therefore frozen at the
     * moment the first event is reported.
     */
    private AdStatReporter() {
        commonParams = buildDeviceParams();
    }

    /**
     * Passes through DeviceInfoUtils.getDeviceInfo() unchanged; only the timing wrapper is added
     * around it.
     */
    public static String getDeviceInfo() {
        long t0 = System.currentTimeMillis();
        String info = DeviceInfoUtils.getDeviceInfo();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797420L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Serializes the whole raw bean with fastjson, keeping the fields allowed by a JsonFieldFilter
     * built for the bean's runtime class. It then reparses the text into an org.json object so it
     * can go through uploadEventWithThirdParty. A null bean throws NullPointerException at
     * getClass(). A parse failure only prints the stack trace, and nothing is uploaded.
     */
    public static void reportRawBean(RawStatisticsBean rawBean) {
        long t0 = System.currentTimeMillis();
        // The empty SerializerFeature array means fastjson's default serialization features are
        // used.
        String tmpStr = JSON.toJSONString(rawBean, new JsonFieldFilter(rawBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject eventParam = new JSONObject(tmpStr);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797420L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void reportAdRequest(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797420L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a small load event with the ad position id, session id, the loader's config version
     * and the user group, plus any extra event data on the bean. putEventData and the upload sit
     * outside the try, so if one put fails the event is still sent with the fields added before
     * the failure.
     */
    public static void reportAdLoad(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        JSONObject eventParam = new JSONObject();
        try {
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdPosId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getSessionId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AdLoaderConfig.getInstance().getConfigVersion());
            // Config version and user group come from global state, not from the bean, so two
            // beans reported at the same moment carry the same values here.
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AdContextHolder.getParams().getUserGroup());

        } catch (JSONException e) {
             e.printStackTrace();
        }
        putEventData(eventParam,adbean);
        getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventParam);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797420L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the result of fetching a position's strategy configuration. It sends common position
     * fields first, then strategy identity, ad module, config result code and message, request
     * start, finish and duration, session id and limit fields. The upload runs after the try, so a
     * JSONException leaves a partial event that is still sent.
     */
    public static void reportStrategyRequest(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        JSONObject eventParam = new JSONObject();
        try {
            // putCommonFields catches its own JSONException, so a failure inside it does not skip
            // the strategy fields that follow.
            putCommonFields(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStgType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStgId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStgName());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getCrowdId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdModule());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdModuleName());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getConfigResultCode());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getConfigResultMessage());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdRequestTake());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getSessionId());
            // Limit fields are written last within the try, and only those present on the bean are
            // added.
            putLimitFields(eventParam, adbean);

        } catch (JSONException e) {
             e.printStackTrace();
        }
        putEventData(eventParam,adbean);
        getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventParam);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797420L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the outcome for one placement, combining bean fields with three durations measured
     * by the caller. Unlike reportAdLoad and reportStrategyRequest, putEventData and the upload
     * are inside the try. Any JSONException therefore drops the whole event instead of sending a
     * partial one.
     */
    public static void reportPlacementResult(StatisticsAdBean adbean, long mSourceRequestTakeTime,
                                             long mPlacementMaterialAssemblyTakeTime, long mPlacementProcessingTakeTime) {

        long t0 = System.currentTimeMillis();
        JSONObject eventParam = new JSONObject();
        try {
            putCommonFields(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getSourceId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getPlacementId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStgId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStgName());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getCrowdId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdModule());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdModuleName());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStgType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdEcpm());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdEcpmReveal());

            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFillCount());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestNum());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getPriority());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getWeight());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getStratifyBestWaiting());
            // The three durations come straight from the arguments, not from the bean, so the
            // caller must have measured them before calling.
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    mSourceRequestTakeTime);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    mPlacementMaterialAssemblyTakeTime);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    mPlacementProcessingTakeTime);

            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getSessionId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.isUseLocalStg());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getCachePlacementId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getCacheSourceId());
            // An ecpm of -1 on the cached placement means no value, so the key is omitted rather
            // than sent as -1. The current placement ecpm below follows the same rule; 0 is still
            // sent.
            if (adbean.getCachePlacementEcpm() != -1) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getCachePlacementEcpm());
            }
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getCachePlacementPriority());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getCurrentPlacementId());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getCurrentSourceId());
            if (adbean.getCurrentPlacementEcpm() != -1) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getCurrentPlacementEcpm());
            }
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getCurrentPlacementPriority());
            // Cache take time is sent only when positive; a zero or negative value leaves the key
            // out.
            if (adbean.getCacheTake() > 0) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getCacheTake());
            }

            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getLimitType());
            // The limit strategy text, ad id list and platform list are each added only when
            // non-empty. A null or empty list leaves its key out.
            if (!TextUtils.isEmpty(adbean.getLimitStg())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getLimitStg());
            }
            if (adbean.getLimitAdId() != null &&adbean.getLimitAdId().size()>0) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getLimitAdId());
            }
            if (adbean.getLimitPlatform() !=null && adbean.getLimitPlatform().size()>0) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getLimitPlatform());
            }
            // The secondary session id is optional and sent only when non-empty.
            if (!TextUtils.isEmpty(adbean.getMSessionId())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getMSessionId());
            }
            // Preload type and the predict flag are always sent; the predicted ecpm and predict id
            // are sent only when they are non-empty strings.
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getPreloadType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.isPredict());
            if (!TextUtils.isEmpty(adbean.getPredictEcpm())) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adbean.getPredictId())) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getPredictId());
            }

            putLimitFields(eventParam, adbean);

            // Extra event data from the bean is merged after all fixed fields, so the merge runs
            // against the complete field set.
            putEventData(eventParam,adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }

        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797420L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the bean's limit strategy, limit ad id list and limit platform list into the event,
     * skipping each one that is empty or null. It declares JSONException and leaves handling to
     * the caller's try block. The bean gets these values from applyPositionConfig.
     */
    private static void putLimitFields(JSONObject eventParam, StatisticsAdBean adbean) throws JSONException {
        long t0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adbean.getLimitStg())) {
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getLimitStg());
        }
        if (adbean.getLimitAdId() != null &&adbean.getLimitAdId().size()>0) {
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getLimitAdId());
        }
        if (adbean.getLimitPlatform() !=null && adbean.getLimitPlatform().size()>0) {
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getLimitPlatform());
        }

        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797420L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a result code and message pair is one of the known outcomes in codeMessages.
     * An unknown code gives false, and a code mapped to empty text matches any message. Text
     * without the decoded separator must equal the message exactly. Text with it is split, and the
     * pair matches when any chunk equals the message. Comparison is exact and case-sensitive, so a
     * message with extra spaces does not match.
     */
    private static boolean matchesErrorMessage(int code, String errorMsg) {
        long t0 = System.currentTimeMillis();
        if (codeMessages.containsKey(code)) {
            String expectedMsg = codeMessages.get(code);
            // Empty expected text, as stored for code 200, accepts every message including null.
            if (TextUtils.isEmpty(expectedMsg)) {
                long t5 = System.currentTimeMillis();
                if (t5 - t0 > 1685342797420L) {
                    System.out.println((t5 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // No separator: a single exact comparison. A null errorMsg gives false, because equals
            // on a non-null string with a null argument returns false.
            if (expectedMsg != null && !expectedMsg.contains(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                boolean matches = expectedMsg.equals(errorMsg);
                long t4 = System.currentTimeMillis();
                if (t4 - t0 > 1685342797420L) {
                    System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return matches;
            } else if (expectedMsg != null) {
                // Each chunk is compared in turn. For stored text made of two chunks joined by the
                // separator, either chunk alone matches, but the joined whole does not.
                for (String chunk : expectedMsg.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    if (chunk.equals(errorMsg)) {
                        long t3 = System.currentTimeMillis();
                        if (t3 - t0 > 1685342797420L) {
                            System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }
        long t3 = System.currentTimeMillis();
        if (t3 - t0 > 1685342797420L) {
            System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    /**
     * Merges the bean's own event-data JSON into the event through
     * SensorsDataUtils.mergeJSONObject, with the bean's object as source and eventParam as target.
     * A bean without event data leaves the event unchanged. Callers invoke it after their fixed
     * fields, so the merge runs on the complete event.
     */
    private static void putEventData(JSONObject eventParam, StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();

        if (adbean.getEventDataJsonObject() != null) {
            SensorsDataUtils.mergeJSONObject(adbean.getEventDataJsonObject(), eventParam);
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797420L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Reports one request to an ad source with its result code and message, but uploads only in
     * some cases. A null bean returns at once. If the bean is not flagged for source-request
     * upload, the event is only printed in debug builds. A further filter on strategy type,
     * priority and matchesErrorMessage can also suppress it. Everything that passes is uploaded
     * through uploadEventWithThirdParty.
     */
    public static void reportSourceRequest(StatisticsAdBean adbean, int code, String message) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t5 = System.currentTimeMillis();
            if (t5 - t0 > 1685342797420L) {
                System.out.println((t5 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Beans not marked for upload stop here. In debug mode the event that would have been sent
        // is logged locally as formatted JSON, and no upload call is made either way.
        if (!adbean.isSourceRequestUpload()) {
            if (AdContextHolder.isDebug()) {
                try {
                    JSONObject eventParam = new JSONObject();
                    putAdDetails(adbean, eventParam);
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            code);
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            message);
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adbean.getStartRequestTime());
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adbean.getFinishRequestTime());
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adbean.getAdRequestTake());
                    // Server-to-server price and material timings are included only when positive;
                    // the other two copies of this block follow the same rule.
                    if (adbean.getS2SRequestPriceTake() > 0) {
                        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                adbean.getS2SRequestPriceTake());
                    }
                    if (adbean.getS2SRequestMaterialTake() > 0) {
                        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                adbean.getS2SRequestMaterialTake());
                    }
                    // Wraps the event in a root object under a fixed label key, so the debug log
                    // shows which path produced it.
                    JSONObject root = new JSONObject();
                    root.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    root.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            eventParam);
                    AppLogger.debug(logTag, JsonUtils.formatJson(root.toString()));
                } catch (JSONException e) {
                     e.printStackTrace();
                }
            }
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797420L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Suppression filter with three conditions: the strategy type equals one decoded value,
        // the priority differs from another, and the code/message pair is not a known outcome.
        // Only when all three hold is the event logged in debug and then dropped. getStgType() is
        // dereferenced directly, so a null strategy type throws NullPointerException here. Because
        // code 200 always matches, a 200 result never takes this branch.
        if (adbean.getStgType().equals(StringDecoder.decode(new byte[]{},
                new byte[]{})) && !StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(adbean.getPriority()) && !matchesErrorMessage(code,
                        message)) {

            if (AdContextHolder.isDebug()) {
                try {
                    JSONObject eventParam = new JSONObject();
                    putAdDetails(adbean, eventParam);
                    eventParam.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), code);
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            message);
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adbean.getStartRequestTime());
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adbean.getFinishRequestTime());
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            adbean.getAdRequestTake());
                    if (adbean.getS2SRequestPriceTake() > 0) {
                         eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                 adbean.getS2SRequestPriceTake());
                    }
                    if (adbean.getS2SRequestMaterialTake() > 0) {
                         eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                 adbean.getS2SRequestMaterialTake());
                    }


                    JSONObject root = new JSONObject();
                    root.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    root.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            eventParam);
                    AppLogger.debug(logTag, JsonUtils.formatJson(root.toString()));
                } catch (JSONException e) {
                     e.printStackTrace();
                }
            }
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797420L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        else

        {
            // Same strategy type but the other priority value: the event is still uploaded, and an
            // info line is logged before the upload.
            if (adbean.getStgType().equals(StringDecoder.decode(new byte[]{},
                    new byte[]{})) && StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(adbean.getPriority())) {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        // Upload path, reached when the bean is flagged for upload and the filter above did not
        // suppress it. The fields match the debug dumps, followed by the merged event data.
        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    code);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    message);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdRequestTake());
            if (adbean.getS2SRequestPriceTake() > 0) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adbean.getS2SRequestPriceTake());
            }
            if (adbean.getS2SRequestMaterialTake() > 0) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adbean.getS2SRequestMaterialTake());
            }

            // The merge and the upload are inside the try, so a JSONException while filling fields
            // sends nothing.
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1685342797420L) {
            System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports one placement request with the caller's result value. A null bean logs a warning and
     * returns. The result is stored as its decimal string, so 3 is sent as "3";
     * reportAdRequestCode stores the int itself.
     */
    public static void reportPlacementRequest(StatisticsAdBean adbean, int mPlacementRequestResult) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long t4 = System.currentTimeMillis();
            if (t4 - t0 > 1685342797420L) {
                System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Debug line that includes the placement id, written before the event is built.
        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adbean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdRequestTake());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(mPlacementRequestResult));
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);

        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797420L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports full ad details plus request start, finish and duration, and nothing else. A null
     * bean is ignored without logging.
     */
    public static void reportAdRequestTimes(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797420L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdRequestTake());
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1685342797420L) {
            System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fields as reportAdRequestTimes plus the caller's result code, stored as an int.
     */
    public static void reportAdRequestCode(StatisticsAdBean adbean, int mPlacementRequestResult) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797420L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdRequestTake());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), mPlacementRequestResult);
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1685342797420L) {
            System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an impression with its result code; the message and slot type are included only when
     * non-empty. It also sends the cache pool snapshot when non-empty, impression type and order,
     * and request times. It adds the ad pool position id when set, the ad pool cached ecpm unless
     * it is -1, and today's and total impression counts.
     */
    public static void reportImpression(StatisticsAdBean adbean, String slotType, int impressionResult, String impressionMessage) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797420L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    impressionResult);
            if (!TextUtils.isEmpty(impressionMessage)) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        impressionMessage);
            }
            if (!TextUtils.isEmpty(slotType)) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), slotType);
            }
            if (!TextUtils.isEmpty(adbean.getCachePoolStrWhenAdShow())) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getCachePoolStrWhenAdShow());
            }
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getImpressionType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getImpressionOrder());

            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());

            if(adbean.getAdpoolAdposId() != null){
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getAdpoolAdposId());
            }
            // -1 marks an absent ad pool ecpm; any other value, 0 included, is sent.
            if (adbean.getAdPoolCachePlacementEcpm() != -1) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adbean.getAdPoolCachePlacementEcpm());
            }
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getTodayImpTimes());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getTotalImpTimes());
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1685342797420L) {
            System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a show attempt with its code and message, plus the same impression context as
     * reportImpression and the show timing. It adds optional details from the ad pool stat item
     * and the device's current screen, battery and network state. The event name depends on
     * whether the code equals 200.
     */
    public static void reportAdShow(StatisticsAdBean adbean, AdPoolStatBean caItem, int code, String message) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797420L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), code);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), message);
            if (!TextUtils.isEmpty(adbean.getCachePoolStrWhenAdShow())) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getCachePoolStrWhenAdShow());
            }

            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getImpressionType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getImpressionOrder());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            if (adbean.getAdpoolAdposId() != null) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getAdpoolAdposId());
            }
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdImpressionTake());
            if (adbean.getAdPoolCachePlacementEcpm() != -1) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adbean.getAdPoolCachePlacementEcpm());
            }
            // Impressing time is sent only when positive; 0 or a negative value omits it.
            long adImpressingTake = adbean.getAdImpressingTake();
            if (adImpressingTake > 0) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adImpressingTake);
            }

            // caItem may be null; then neither the pool position id nor the cache info is added.
            // Inside it, an empty position id and a null cache info are each skipped separately.
            if(caItem != null){
                if (!TextUtils.isEmpty(caItem.getPositionId())) {
                    eventParam.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), caItem.getPositionId());
                }
                if(caItem.getCacheInfo() != null){
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            caItem.getCacheInfo());
                }
            }

            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getTodayImpTimes());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getTotalImpTimes());

            // Boxed flags: null means unknown and omits the key, while an explicit false is sent.
            if(adbean.getIsShowWithView() != null){
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getIsShowWithView());
            }
            if(adbean.getIsSameResource() != null){
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getIsSameResource());
            }
            // Screen, battery and network state are read fresh for each show, unlike the device
            // parameters frozen in commonParams.
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), DeviceInfo.getScreenState(AdContextHolder.getContext()));
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), DeviceInfo.getBatteryState(AdContextHolder.getContext()));
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), NetworkStateUtils.getNetworkState());

            putEventData(eventParam, adbean);
            // Code 200 selects one event name and every other code selects another; both branches
            // send the same eventParam object.
            if (code == 200) {
                getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                        new byte[]{}), eventParam);
            }
            else {
                getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                        new byte[]{}), eventParam);
            }
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1685342797420L) {
            System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a click with unit request number and type, request times, the optional ad pool
     * position id, click take time, the install flag and the same-click flag when it is set.
     */
    public static void reportAdClick(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797420L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestNum());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            if (adbean.getAdpoolAdposId() != null) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getAdpoolAdposId());
            }
            // Click take time is always sent, even when it is 0.
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdClickTake());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.isInstall());

            if (adbean.getIsCilckSame() != null) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adbean.getIsCilckSame());
            }
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t4 = System.currentTimeMillis();
        if (t4 - t0 > 1685342797421L) {
            System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fields as reportAdClick except the same-click flag, under a different event name.
     */
    public static void reportAdInstall(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestNum());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            if (adbean.getAdpoolAdposId() != null) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getAdpoolAdposId());
            }
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdClickTake());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.isInstall());
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t4 = System.currentTimeMillis();
        if (t4 - t0 > 1685342797421L) {
            System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends only ad details and merged event data. No try block is needed, because putAdDetails
     * handles its own JSONException. reportAdLoadEnd, reportAdPreload and reportAdReady below have
     * the same shape and differ only in the event name.
     */
    public static void reportAdLoadStart(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        putAdDetails(adbean, eventParam);
        putEventData(eventParam, adbean);
        getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventParam);
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1685342797421L) {
            System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdLoadEnd(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        putAdDetails(adbean, eventParam);
        putEventData(eventParam, adbean);
        getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventParam);
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1685342797421L) {
            System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdPreload(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        putAdDetails(adbean, eventParam);
        putEventData(eventParam, adbean);
        getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventParam);
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1685342797421L) {
            System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdReady(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        putAdDetails(adbean, eventParam);
        putEventData(eventParam, adbean);
        getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventParam);
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1685342797421L) {
            System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a reward video event with unit request fields, request times, the reward take time
     * and the optional show-with-view flag.
     */
    public static void reportRewardVideo(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestNum());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdRewardTake());

            if (adbean.getIsShowWithView() != null) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adbean.getIsShowWithView());
            }
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t4 = System.currentTimeMillis();
        if (t4 - t0 > 1685342797421L) {
            System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the code and message from errorInfo to the ad details. errorInfo must be non-null,
     * because its getters are called without a check. The duration field reuses the reward take
     * time.
     */
    public static void reportAdError(StatisticsAdBean adbean, ErrorInfo errorInfo) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), errorInfo.getCode());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), errorInfo.getMessage());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdRewardTake());

            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t4 = System.currentTimeMillis();
        if (t4 - t0 > 1685342797421L) {
            System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unit request fields, request times and the reward-close take time, under the reward-close
     * event name.
     */
    public static void reportRewardClose(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestNum());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdRewardCloseTake());
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t4 = System.currentTimeMillis();
        if (t4 - t0 > 1685342797421L) {
            System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unit request fields, request times and the reward take time, under the reward-complete event
     * name.
     */
    public static void reportRewardComplete(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestNum());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdRewardTake());
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long t4 = System.currentTimeMillis();
        if (t4 - t0 > 1685342797421L) {
            System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unit request fields, request times, the close take time and the same-click flag when it is
     * set.
     */
    public static void reportAdCloseClick(StatisticsAdBean adbean) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            putAdDetails(adbean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestNum());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getUnitRequestType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStartRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getFinishRequestTime());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdCloseTake());
            if (adbean.getIsCilckSame() != null) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getIsCilckSame());
            }
            putEventData(eventParam, adbean);
            getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventParam);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t4 = System.currentTimeMillis();
        if (t4 - t0 > 1685342797421L) {
            System.out.println((t4 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the position-level fields shared by every ad-bean event: position ids and name, the
     * virtual position id and name, position type, show and ecpm limits, config version and user
     * group. It also writes load mode, optional request ids, the user's IP and city when known,
     * and the target worker's hash code. It catches its own JSONException, so a failed put stops
     * the remaining common fields but not the caller.
     */
    private static void putCommonFields(StatisticsAdBean adbean, JSONObject eventParam) {
        long t0 = System.currentTimeMillis();
        try {

            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getPositionId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdPosId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdPosDbId());
            // When the bean has no virtual position id, the real position id and name fill the
            // virtual keys, so those keys are always present.
            String vadposid = adbean.getvAdPosId();
            if (TextUtils.isEmpty(vadposid)) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdPosId());
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdPosName());
            } else {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), vadposid);
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getvAdPosName());
            }
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdPosName());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdPositionType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdPositionTypeName());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getShowLimit());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getEcpmLimit());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AdLoaderConfig.getInstance().getConfigVersion());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AdContextHolder.getParams().getUserGroup());

            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getLoadMode());
            // Each request id is sent only when it is a non-empty string.
            if (!TextUtils.isEmpty(adbean.getCsjRequestId())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adbean.getPlacementRequestId())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getPlacementRequestId());
            }

            // The user service is optional; without it, or without a login result, the IP and city
            // keys are skipped. A null IP or city also leaves its key out, because a put with a
            // null value removes the mapping.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
                    eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
                }
            }
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getTargetAdWorkerHashCode());

        } catch (JSONException e) {
             e.printStackTrace();
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the full ad description. It calls putCommonFields first, then adds source, placement,
     * mediation, strategy and module identity, optional advertiser and creative texts, and ecpm
     * values. It also adds ad type, style, mode, priority, weight, session ids, optional SDK
     * version and fill info, share flags and predict fields. Most report methods call it first and
     * then append event-specific fields.
     */
    private static void putAdDetails(StatisticsAdBean adbean, JSONObject eventParam) {
        long t0 = System.currentTimeMillis();
        putCommonFields(adbean, eventParam);
        try {
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getSourceId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getPlacementId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getMediation());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getMediationId());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getStgId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getStgName());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getCrowdId());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdModule());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdModuleName());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getStgType());
            // -1 is the marker for no stratify waiting value and is omitted; 0 is sent.
            long stratifyBestWaiting = adbean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), stratifyBestWaiting);
            }
            // The advertiser, app and creative texts below are each sent only when non-empty, so
            // empty strings never appear under these keys.
            if (!TextUtils.isEmpty(adbean.getAderIds())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAderIds());
            }
            if (!TextUtils.isEmpty(adbean.getAdFromId())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adbean.getAdAppName())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adbean.getAdAppPackageName())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adbean.getAdAppDeveloperName())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adbean.getAdReflectionAbnormalClassName())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adbean.getAdvertiser())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adbean.getAdTitle())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adbean.getAdDesc())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdDesc());
            }
            // The boxed promotion ecpm is sent only when non-null.
            if(adbean.getPromotionPrdEcpm() != null){
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getPromotionPrdEcpm());
            }
            // Ecpm, reveal ecpm and ad type are always sent, whatever their value.
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdEcpm());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdEcpmReveal());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getAdType());
            String adStyleName = adbean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adStyleName);
            }
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdStyle());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdMode());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getPriority());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getWeight());
            // Both session ids are always sent; the source session id below is sent only when
            // non-empty.
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getSessionId());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getReqSessionId());
            if (!TextUtils.isEmpty(adbean.getSourceSessionId())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getSourceSessionId());
            }
            // The SDK version code is sent only together with a non-empty version name, so an SDK
            // with a code but no name reports neither.
            if (!TextUtils.isEmpty(adbean.getAdSdkVersionName())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdSdkVersionCode());
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getAdSdkVersionName());
            }
            // Fill type travels with the fill position: both keys appear only when the fill
            // position is non-empty.
            if (!TextUtils.isEmpty(adbean.getFillAdpos())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getFillType());
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getFillAdpos());
            }

            // The open-share flag is always sent. The share ratio is added only when the config
            // switch is on and the ratio is non-null, unboxed to a double.
            boolean isOpenShareValueSwitch = AdLoaderConfig.isOpenShareValueSwitch();
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.isOpenShare());
            if (isOpenShareValueSwitch) {
                Double mShareRatio = AdLoaderConfig.getShareRatio();
                if (mShareRatio != null) {
                    eventParam.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), (double) mShareRatio);
                }
            }
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.isPredict());
            if (!TextUtils.isEmpty(adbean.getPredictEcpm())) {
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adbean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adbean.getPredictId())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getPredictId());
            }
        } catch (JSONException e) {
             e.printStackTrace();
        }

        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies limit settings from a position config onto the bean, so putLimitFields and
     * reportPlacementResult can send them later. A non-empty limit strategy sets limit type 7 and
     * stores the strategy. An empty one sets limit type 0 but leaves any strategy already on the
     * bean. The ad id and platform lists replace the bean's lists only when non-empty; otherwise
     * the old lists stay. Both arguments must be non-null.
     */
    public static void applyPositionConfig(StatisticsAdBean adbean, PositionConfigBean positionConfig) {

        long t0 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
             AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                     StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
             adbean.setLimitStg(positionConfig.getLimitStg());
             adbean.setLimitType(7);
        } else {
             adbean.setLimitType(0);
        }
        if (positionConfig.getLimitAdId() != null &&positionConfig.getLimitAdId().size()>0) {
            // The list contents are serialized with fastjson only in debug mode, so release runs
            // skip that work.
            if (AdContextHolder.isDebug()) {
                AppLogger.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            adbean.setLimitAdId(positionConfig.getLimitAdId());
        }

        if (positionConfig.getLimitPlatform() != null &&positionConfig.getLimitPlatform().size()>0) {
            if (AdContextHolder.isDebug()) {
                AppLogger.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitPlatform()));
            }
            adbean.setLimitPlatform(positionConfig.getLimitPlatform());
        }

        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Entry point for arbitrary events. It goes through uploadEvent, so the third-party forwarding
     * in uploadEventWithThirdParty never applies here.
     */
    public static void reportEvent(String event, JSONObject eventParam){
        long t0 = System.currentTimeMillis();
        AdStatReporter.getInstance().uploadEvent(event, eventParam);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the uploaded object: a fresh JSONObject from commonParams, then the network name,
     * current city and a timestamp, then the caller's params merged in. Three keys are set after
     * the merge, and because put replaces existing keys, these win over anything params carried
     * under the same names. commonParams itself is never modified.
     */
    private JSONObject buildPayload(String event, JSONObject params) throws JSONException {
        long t0 = System.currentTimeMillis();
        // The JSONObject map constructor copies the entries, so later puts change only this
        // payload.
        JSONObject payload = new JSONObject(this.commonParams);
        String networkType = NetworkTypeUtils.getNetworkName(AdContextHolder.getContext());
        payload.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), networkType);
        IUserService userService = ModuleService.getService(IUserService.class);
        String currentCity = null;
        // City stays null when there is no user service or no login result. The put with null then
        // removes the key, so the payload has no city entry rather than a null one.
        WxUserLoginResult wxUserInfo = userService != null ? userService.getWxUserInfo() : null;
        if(wxUserInfo != null){
            currentCity = wxUserInfo.getCurrentCity();
        }
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
        // java.sql.Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss.fffffffff, with
        // trailing fractional zeros trimmed down to at least one digit.
        payload.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataUtils.mergeJSONObject(params, payload);
        // The flag is true only when the network name equals one decoded value. networkType must
        // be non-null here, since equals is called on it.
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                networkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        payload.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), networkType);
        payload.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        // Debug dump: events whose name starts with a decoded prefix log only the caller's params,
        // and all others log the full payload. The dump runs before the upload, so it appears even
        // if the upload later fails.
        if (AdContextHolder.isDebug()) {
            JSONObject dbg = new JSONObject();
            if (event.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                dbg.put(event, params);
            } else {
                dbg.put(event, payload);
            }
            AppLogger.debug(logTag, JsonUtils.formatJson(dbg.toString()));
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payload;
    }

    /**
     * Sends three position ids from an ad pool bean through uploadEvent, without third-party
     * forwarding. A put failure is printed, and the partial object is still uploaded.
     */
    public static void reportAdPoolInfo(AdPoolStatBean bean){
        long t0 = System.currentTimeMillis();
        JSONObject eventParam = new JSONObject();
        try {
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdPosId());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getPositionId());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdPosDbId());
        } catch (JSONException e) {
             e.printStackTrace();
        }
        getInstance().uploadEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventParam);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ad pool fields plus show type and show result. The upload runs after the try, so a partial
     * object is still sent on failure.
     */
    public static void reportAdPoolShow(AdPoolStatBean bean){
        long t0 = System.currentTimeMillis();
        JSONObject eventParam = new JSONObject();
        try {
            putAdPoolFields(bean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getShowType());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getShowResult());
        } catch (JSONException e) {
             e.printStackTrace();
        }
        getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                eventParam);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Per-item ad pool detail: source, placement, ecpm and type, bid timing, bid result and bid
     * ecpm, plus result code and count. It also writes three debug log lines with the same bid
     * values.
     */
    public static void reportAdPoolDetail(AdPoolStatBean bean){
        long t0 = System.currentTimeMillis();
        JSONObject eventParam = new JSONObject();
        try {
            putAdPoolFields(bean, eventParam);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getSourceId());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getPlacementId());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdEcpm());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdType());

            // Bid take is sent only when positive.
            long bidTake = bean.getBidTake();
            if(bidTake >0){
                eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bidTake);
            }
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getBidResult());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getBidEcpm());

            // A negative result code is replaced with a decoded text: -1 is sent as that text,
            // while 0 and 5 stay numbers.
            int code = bean.getResultCode();
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), code >= 0 ? code : StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Counts of 0 or below become -1, so 0 and -3 are both sent as -1, while 4 is sent as
            // 4.
            int count = bean.getResultCount();
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), count > 0 ? count : -1);

            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bidTake +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getBidResult() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getBidEcpm() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + count +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
             e.printStackTrace();
        }
        getInstance().uploadEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                eventParam);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Generic two-field event. The key and value are stored under fixed keys rather than used as
     * JSON keys, and a null value leaves its entry out.
     */
    public static void reportKeyValue(String key, String value){
        long t0 = System.currentTimeMillis();
        JSONObject eventParam = new JSONObject();
        try {
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    key);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value);
        } catch (JSONException e) {
             e.printStackTrace();
        }
        getInstance().uploadEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), eventParam);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Writes the common fields for ad pool events: position ids, name and type, and the virtual
     * position with the same fallback as putCommonFields. It also writes strategy, module, session
     * and pool type. JSONException propagates to the caller.
     */
    private static void putAdPoolFields(AdPoolStatBean bean, JSONObject eventParam) throws JSONException {
        long t0 = System.currentTimeMillis();
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                bean.getAdPosId());
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                bean.getPositionId());
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                bean.getAdPosDbId());
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                bean.getAdPosName());
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                bean.getAdPositionType());
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionTypeName());
        String vAdPosIdStr = bean.getVAdPosId();
        // An empty virtual id falls back to the real id and name, matching the rule in
        // putCommonFields.
        if (TextUtils.isEmpty(vAdPosIdStr)) {
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getAdPosId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getAdPosName());
        } else {
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getVAdPosId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    bean.getVAdPosName());
        }
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                bean.getAdModule());
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                bean.getAdModuleName());
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
        eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                bean.getPoolType());
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps params with buildPayload and hands the result to StatisticsController under the event
     * name. A JSONException from buildPayload is swallowed, so the event is dropped without any
     * log.
     */
    public void uploadEvent(String event, JSONObject params) {
        long t0 = System.currentTimeMillis();
        try {
            JSONObject payload = buildPayload(event, params);
            StatisticsController.getInstance(AdContextHolder.getContext()).upload(event, payload);
        } catch (JSONException e) {
            // swallow
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Performs the same upload as uploadEvent, then forwards the same payload object to
     * ThirdPartyStatistics when the event name equals one of two decoded names. Forwarding happens
     * after the StatisticsController call, and only if buildPayload succeeded.
     */
    public void uploadEventWithThirdParty(String event, JSONObject params) {
        long t0 = System.currentTimeMillis();
        try {
            JSONObject payload = buildPayload(event, params);
            StatisticsController.getInstance(AdContextHolder.getContext()).upload(event, payload);
            if (event.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    event.equals(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                ThirdPartyStatistics.getInstance()
                        .execUpload(AdContextHolder.getContext(), event, payload);
            }
        } catch (JSONException e) {
            // swallow
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends an error code and text through reportEvent. The try covers the two puts and the call,
     * so a failed put skips the upload entirely.
     */
    public static void reportErrorCode(int errocode, String error) {
        long t0 = System.currentTimeMillis();
        JSONObject eventParam = new JSONObject();
        try {
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), errocode);
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), error);
            AdStatReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParam);
        } catch (JSONException e) {
            // swallow
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects device and app values once: OS release, manufacturer, brand, model, app version
     * name and code, and screen size. It also collects the device id, product id, a fixed integer
     * and several fixed decoded strings, and several of these values are put twice. It returns an
     * unmodifiable map, which buildPayload copies for each event.
     */
    private Map<String, Object> buildDeviceParams() {
        long t0 = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();

        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null release string is replaced by a decoded fallback text.
        map.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : Build.VERSION.RELEASE);
        map.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{},
                new byte[]{}) : Build.VERSION.RELEASE);
        map.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), SensorsDataUtils.getManufacturer());
        map.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), SensorsDataUtils.getManufacturer());
        map.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), Build.BRAND);

        // An empty or null model is replaced by a decoded placeholder; otherwise the model is
        // trimmed of surrounding whitespace.
        if (TextUtils.isEmpty(Build.MODEL)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.MODEL.trim());
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.MODEL.trim());
        }

        // Any failure reading package info, such as NameNotFoundException, is swallowed, and the
        // version keys are simply absent.
        try {
            PackageInfo pi = AdContextHolder.getContext().getPackageManager()
                    .getPackageInfo(AdContextHolder.getContext().getPackageName(), 0);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pi.versionName);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pi.versionCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
        } catch (Exception e) {
            // swallow
        }

        // Starts from DisplayMetrics, which may leave out system bars. On API 17 and above,
        // getRealSize then replaces these with the full display size.
        DisplayMetrics dm = AdContextHolder.getContext().getResources().getDisplayMetrics();
        int widthPx = dm.widthPixels;
        int heightPx = dm.heightPixels;
        try {
            WindowManager wm = (WindowManager) AdContextHolder.getContext()
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display disp = wm.getDefaultDisplay();
            // Rotation is read once, so the stored width and height reflect the orientation at
            // first use of the singleton and do not change later.
            int rotation = disp.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point pt = new Point();
                disp.getRealSize(pt);
                widthPx = pt.x;
                heightPx = pt.y;
            }
            // SensorsDataUtils.getScreenWidth and getScreenHeight take the rotation and both raw
            // sizes, and each result is put twice.
            map.put(StringDecoder.decode(new byte[]{11, 68, 76, 69, 74, 82, 65, 104, 88, 94, 75, 67, 71}, new byte[]{}),
                    SensorsDataUtils.getScreenWidth(rotation, widthPx, heightPx));
            map.put(StringDecoder.decode(new byte[]{-62, 5, -123, 4, -125, 19, -120, 41, -114, 19, -113, 17, -114, 2},
                    new byte[]{}), SensorsDataUtils.getScreenHeight(rotation, widthPx, heightPx));
            map.put(StringDecoder.decode(new byte[]{-6, 38, -35, 56, -31, 57, -25, 46, -20, 20, -11, 34, -26, 63, -22}, new byte[]{}),
                    SensorsDataUtils.getScreenWidth(rotation, widthPx, heightPx));
            map.put(StringDecoder.decode(new byte[]{34, 107, 5, 117, 57, 116, 63, 99, 52, 89, 50, 99, 51, 97, 50, 114}, new byte[]{}),
                    SensorsDataUtils.getScreenHeight(rotation, widthPx, heightPx));
        } catch (Exception e) {
            // Fallback when the window manager path throws: the raw sizes are stored. These are
            // the real-size values if getRealSize already ran, and the DisplayMetrics values
            // otherwise.
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), widthPx);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), heightPx);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), widthPx);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), heightPx);
        }

        // The device id keys are added only for a non-empty id, so a missing id leaves them absent
        // rather than empty.
        String deviceId = ApiRequestParams.getDeviceId(AdContextHolder.getContext());
        if (!TextUtils.isEmpty(deviceId)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    deviceId);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), deviceId);
        }
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdContextHolder.getProductId());
        map.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), 23130);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The map is made unmodifiable so the shared parameters cannot change after construction;
        // buildPayload only reads it by copying.
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(map);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1685342797421L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unmodifiableMap;
    }


    /**
     * Reports whether a load succeeded, the attempt count as a string, and the source, placement
     * and ecpm. putEventData and the upload run after the try, so a partial event is still sent. A
     * null bean is ignored.
     */
    public static void reportAdLoadResult(StatisticsAdBean adbean, boolean isSuccess, int times) {
        long t0 = System.currentTimeMillis();
        if (adbean == null) {
            long t3 = System.currentTimeMillis();
            if (t3 - t0 > 1685342797421L) {
                System.out.println((t3 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject eventParam = new JSONObject();
        try {
            // isSuccess picks one of two decoded texts instead of a JSON boolean.
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    isSuccess ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), String.valueOf(times));
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getSourceId());
            eventParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adbean.getPlacementId());
            eventParam.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adbean.getAdEcpm());
            // Session id fallback: reqSessionId first, then sessionId, then an empty string, so
            // the key is always present. For example, an empty reqSessionId with sessionId set
            // sends sessionId.
            if (!TextUtils.isEmpty(adbean.getReqSessionId())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adbean.getSessionId())) {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adbean.getSessionId());
            } else {
                eventParam.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), "");
            }
        } catch (JSONException e) {
             e.printStackTrace();
        }
        putEventData(eventParam,adbean);
        getInstance().uploadEventWithThirdParty(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParam);
        long t2 = System.currentTimeMillis();
        if (t2 - t0 > 1685342797421L) {
            System.out.println((t2 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
