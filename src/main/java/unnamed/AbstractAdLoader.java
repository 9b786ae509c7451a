/*
 * Base class for Baidu-backed ad loaders built on AdLoader. It keeps one parsed eCPM price in the
 * `ecpm` field, which starts at Double.MIN_VALUE. `parseEcpm` writes that field and
 * `getEcpmStatus` reads it back to choose a status label. `buildRequestParameters` fetches bid
 * parameters from BidRecordManager for this position and copies them into a Baidu request builder
 * and the statistics bean. `setAdvertisersEvent` reads advertiser display fields from the object
 * returned by the overridable `getAdInfo` hook. It stores them on the same statistics bean. Each
 * method also times its own body and prints only when the elapsed time passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class AbstractAdLoader extends AdLoader {
    /**
     * Stored when the incoming price string is null or empty; getEcpmStatus tests for exactly this
     * value, so it must stay distinct from PARSE_FAILED and from real prices.
     */
    private static final double NO_PRICE = -1.0d;
    private static final double MIN_POSITIVE_ECPM = 5.0E-324d;
    /**
     * Stored when the price string is present but not numeric, for example "abc"; getEcpmStatus
     * has no branch of its own for it, so it takes the final branch with the real prices.
     */
    private static final double PARSE_FAILED = -2.0d;
    /**
     * Starts at Double.MIN_VALUE, the smallest positive double, which marks that parseEcpm has not
     * run yet; getEcpmStatus treats this value as its own case.
     */
    private double ecpm = Double.MIN_VALUE;

    public AbstractAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    /**
     * True only when the inherited `property` field equals 5. getEcpmStatus uses it to split the
     * unparsed-price case, and buildRequestParameters passes it to BidRecordManager and logs it.
     */
    final boolean isPropertyMatched() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean matched = property == 5;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matched;
    }

    /**
     * Parses the price string and divides it by 100, storing the result in `ecpm` and returning
     * it. For example, "1250" parses to 1250.0 and is stored and returned as 12.5. A null or empty
     * string stores and returns -1. A non-numeric string makes Double.parseDouble throw, so -2 is
     * stored and returned.
     */
    final double parseEcpm(String ecpmLevel) {
        long currentTimeMillis = System.currentTimeMillis();
        if (ecpmLevel != null && !ecpmLevel.isEmpty()) {
            try {
                double price = Double.parseDouble(ecpmLevel);
                this.ecpm = price;
                this.ecpm = (price) / 100d;
            } catch (Exception e) {
                this.ecpm = PARSE_FAILED;
            }
            // Read back from the field so that both the parsed value and the -2 failure value from
            // the catch block are returned the same way.
            double result = this.ecpm;

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342798412L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            this.ecpm = NO_PRICE;

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342798412L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1.0d;
        }
    }

    /**
     * Picks a status string from the last stored price. It uses exact double equality, which works
     * because the sentinels are always assigned from the same constants. The first branch covers
     * -1 (no price given). The second covers the initial unparsed value, and its label depends on
     * isPropertyMatched. Every other value, including -2 and any real price, takes the last
     * branch.
     */
    final String getEcpmStatus() {
        String status;
        long currentTimeMillis = System.currentTimeMillis();
        double current = this.ecpm;

        if (current == NO_PRICE) {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (current == Double.MIN_VALUE) {
            status = isPropertyMatched() ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * Always reports support, so the framework treats loaders of this type as able to calculate
     * eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does nothing when no listener is set. A listener that implements IAdListener2 gets an
     * ErrorInfo carrying the code and message. A plain IAdListener only gets the no-argument
     * callback, so the code and message are dropped.
     */
    protected void notifyShowFailed(int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();

        if (this.adListener != null) {
            if (this.adListener instanceof IAdListener2) {
                ((IAdListener2) this.adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                this.adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an empty map when adLoader is null. Otherwise it stores the loader's eCPM times 100,
     * truncated to int; for example, 12.5 becomes 1250. It then maps the loader's source type to a
     * numeric code: 1 to 5 or 9 for the six known names, and 10 for anything else. The name checks
     * run in order, and the first match wins.
     */
    protected HashMap<String, Object> buildStatisticsMap(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (adLoader != null) {
            hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Integer.valueOf((int) (adLoader.getEcpm() * 100.0d)));
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    /**
     * Looks up bid parameters using positionType and the property flag, and logs them with
     * positionId. If the lookup returns a map, four of its entries are copied into the builder as
     * custom extension values. The whole map's text is then stored on the statistics bean. If no
     * map comes back, a plain builder is returned. The builder is returned without being built, so
     * callers can still add settings.
     */
    protected RequestParameters.Builder buildRequestParameters() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> baiduParams = BidRecordManager.getInstance().getBaiduParams(this.positionType, isPropertyMatched());
        AppLogger.verbose(AD_LOG_TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionType
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPropertyMatched()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (baiduParams != null ? baiduParams.toString() : ""));
        if (baiduParams != null) {
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Overwrites any request id already on the statistics bean each time parameters are
            // built with a non-null map.
            this.mStatisticsAdBean.setCsjRequestId(baiduParams.toString());
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Hook for subclasses to return the SDK's ad-info object. This base returns null, which leaves
     * every advertiser field in setAdvertisersEvent as null. Overrides may throw; the caller
     * catches it.
     */
    protected Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Any Throwable from getAdInfo is only logged and treated as having no ad info. This way a
     * failing subclass cannot stop the statistics fields from being written.
     */
    @Override
    protected void setAdvertisersEvent() {
        long currentTimeMillis = System.currentTimeMillis();
        Object adInfo = null;
        try {
            adInfo = getAdInfo();
        } catch (Throwable th) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String title = null;
        String desc = null;
        String appName = null;
        String packageName = null;
        String developerName = null;
        // Each reflected value is kept only if it is a String; any other type leaves that field
        // null. The extra value is read only for logging and is never stored.
        if (adInfo != null) {
            // Read the ad's display fields reflectively from the SDK object
            ReflectUtils reflect = ReflectUtils.reflect(adInfo);
            Object titleValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object packageNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object developerNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object extraValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (titleValue instanceof String) {
                title = (String) titleValue;
            }
            if (descValue instanceof String) {
                desc = (String) descValue;
            }
            if (appNameValue instanceof String) {
                appName = (String) appNameValue;
            }
            if (packageNameValue instanceof String) {
                packageName = (String) packageNameValue;
            }
            if (developerNameValue instanceof String) {
                developerName = (String) developerNameValue;
            }
            AppLogger.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + title
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraValue);
        }
        // These setters run even when adInfo is null, so earlier values on the bean are replaced
        // with nulls.
        this.mStatisticsAdBean.setAdAppName(appName);
        this.mStatisticsAdBean.setAdAppDeveloperName(developerName);
        this.mStatisticsAdBean.setAdAppPackageName(packageName);
        this.mStatisticsAdBean.setAdDesc(desc);
        this.mStatisticsAdBean.setAdTitle(title);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a text dump of the target's own declared fields; inherited fields are not included.
     * The output starts with the class name and a separator, then one indented name-and-value
     * entry per field. Each entry ends with the value of a system property read once up front. A
     * field that still cannot be read is written as "null". A null target throws at getClass.
     */
    protected String dumpObjectFields(Object target) {
        long currentTimeMillis = System.currentTimeMillis();
        Class<?> cls = target.getClass();
        StringBuilder stringBuilder = new StringBuilder();
        String property = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(cls.getName());
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(property);
        for (Field field : cls.getDeclaredFields()) {
            // Lets private fields be read by field.get; without this, most entries would fall into
            // the IllegalAccessException path.
            field.setAccessible(true);
            stringBuilder.append("  ");
            stringBuilder.append(field.getName());
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(target);
            } catch (IllegalAccessException unused) {
            }
            stringBuilder.append(value);
            stringBuilder.append(property);
        }
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342798412L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuilder.toString();
    }
}
