/*
 * Builds URL strings for requests and pages, and opens two ARouter routes. Most builders put a
 * decoded prefix in front of a URL-encoded string made of the base value from
 * ApiRequestParams.getInvalidCode(DebugConfig.getContext()), one of the path constants below and
 * any parameters. Every public builder is static and reads the base value again on each call, so
 * results follow whatever that lookup returns at the time. A few builders (buildSignedPageUrl,
 * buildSignedListUrl, buildWebUrl, buildPayUrl, buildRechargeUrl) also append an encoded copy of
 * the whole URL as a trailing parameter. The only shared state is the decoded constants, fixed
 * when the class loads.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// Builds request and page URLs on top of the configured base address.
public class ApiUrlBuilder {

    /**
     * Each constant is decoded once, in declaration order, when the class is first used. The
     * builders join them after the base value, so changing one affects every builder that reads
     * it.
     */
    private static final String SPLASH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SESSION_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONFIG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String VERSION_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOGOUT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PROFILE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PAGE_SIZE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ORDER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LIST_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BASE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DEVICE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENCODED_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String HOME_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FILTER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String BALANCE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AMOUNT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACCOUNT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String GIFT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String COUPON_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ORDER_LIST_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SEARCH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FEEDBACK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NOTICE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String HELP_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ABOUT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DETAIL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SORT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String COUPON_PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String RANK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CATEGORY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LINK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String WEB_ROOT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String REFUND_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PAY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RECHARGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SIGN_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MEMBER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ROUTE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FORMAT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * String.valueOf turns the base lookup's result into text so it can be matched with equals
     * against a decoded constant. The comparison only picks which of two decoded URLs to return;
     * the base value itself is not part of the result.
     */
    public static String resolveEntryUrl() {
        String invalidCode = String.valueOf(ApiRequestParams.getInvalidCode(DebugConfig.getContext()));
        if (invalidCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Calls isStagingHost on every call rather than caching it, so the returned address follows
     * the current host choice.
     */
    public static String resolveStatusUrl() {
        if (ApiRequestParams.isStagingHost()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Percent-encodes the base-plus-path with URLEncoder, which turns "/" into "%2F" and a space
     * into "+". For example, "a/b c" becomes "a%2Fb+c" before it is joined to the decoded prefix.
     */
    public static String buildCouponUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + COUPON_PAGE_PATH);
    }

    /**
     * The encoded part ends with ACCOUNT_PATH; ORDER_PATH is read by buildRefundUrl instead.
     */
    public static String buildOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + ACCOUNT_PATH);
    }

    /**
     * The base value is stringified, SESSION_SUFFIX is appended and the whole is encoded. The full
     * result is written to the error log under a decoded tag before it is returned, so each call
     * produces one log line.
     */
    public static String buildSignedUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = String.valueOf(ApiRequestParams.getInvalidCode(DebugConfig.getContext()));
        String encodedThirdParty = URLEncoder.encode(url + SESSION_SUFFIX);
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix + encodedThirdParty);
        return prefix + encodedThirdParty;
    }

    /**
     * Reads ORDER_PATH, not REFUND_PATH; REFUND_PATH is read by buildRefundListUrl.
     */
    public static String buildRefundUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + ORDER_PATH);
    }

    /**
     * The decoded separator and productId sit inside the encoded part, so their characters are
     * percent-encoded too. For productId 42, the text "42" ends the string that is encoded.
     */
    public static String buildTaggedUrl(int productId) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + BASE_PATH +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + productId);

    }

    // Entry prefix, the encoded path, then the whole URL encoded once more as a trailing parameter.
    public static String buildSignedPageUrl(int pageId) {
        // The same entry string serves as the outer prefix and is repeated inside the trailing
        // parameter.
        String urlEntry = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The raw, unencoded target: base, LIST_PATH, a decoded separator and pageId.
        String url = ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + LIST_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + pageId;
        // The entry and the raw target are joined first and then encoded once, so the trailing
        // parameter holds the full URL as a single encoded value.
        String apiUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(urlEntry + url);
        // With entry E and raw target U, the result is E + enc(U) + P + enc(E + U), where P is the
        // decoded parameter name from the line above.
        return urlEntry + URLEncoder.encode(url) + apiUrl;

    }

    /**
     * Follows the same three steps as buildSignedPageUrl, with its own decoded entry, separator
     * and parameter name, and the same LIST_PATH.
     */
    public static String buildSignedListUrl(int page) {
        String urlEntry = StringDecoder.decode(new byte[]{}, new byte[]{});

        String url = ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + LIST_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + page;
        String apiUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(urlEntry + url);
        return urlEntry + URLEncoder.encode(url) + apiUrl;
    }
    /**
     * Encodes base plus VERSION_PATH. buildMemberCenterUrl encodes the same string and differs
     * only in its decoded prefix.
     */
    public static String buildRankUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + VERSION_PATH);

    }

    /**
     * Encodes the raw string from getDeviceParam, so the two stay in step if DEVICE_PATH changes.
     */
    public static String buildDeviceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getDeviceParam());
    }

    /**
     * Returns the unencoded base plus DEVICE_PATH for callers that need the plain form.
     */
    public static String getDeviceParam() {
        return ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + DEVICE_PATH;
    }

    /**
     * Uses the two-argument encode with a decoded charset name. If that charset is not supported,
     * the exception is caught and printed, before stays null, and the result is the prefix
     * followed by the text "null".
     */
    public static String buildEncodedUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        String before = null;
        try {
            before = URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + ENCODED_PATH,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return prefix + before;
    }


    /**
     * ConfigKeys.settingNN is read at each call and sits inside the encoded part after HOME_PATH.
     */
    public static String buildHomeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + HOME_PATH +
                ConfigKeys.settingNN);
    }


    /**
     * Does not use the base value. It encodes a decoded lead, ConfigKeys.settingNN and a decoded
     * tail.
     */
    public static String buildFeedbackUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + ConfigKeys.settingNN
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Encodes the base followed by BALANCE_PATH, joined to a decoded prefix.
     */
    public static String buildBalanceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + BALANCE_PATH);
    }


    /**
     * The double is appended with Java's default text form, so 9.5 gives "9.5" and 10 gives
     * "10.0".
     */
    public static String buildAmountUrl(double price1) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + AMOUNT_PATH + price1);
    }

    /**
     * The encoded part ends with LOGOUT_PATH.
     */
    public static String buildSearchUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + LOGOUT_PATH);
    }

    /**
     * Encodes the base followed by PROFILE_PATH.
     */
    public static String buildProfileUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + PROFILE_PATH);
    }

    /**
     * The time argument is appended raw, outside the encoded part, between the decoded prefix and
     * two decoded separators. A null time appends the text "null". Only base + PAGE_SIZE_PATH +
     * size is encoded.
     */
    public static String buildTaggedUrl(String time, int size) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(time).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext()) +
                        PAGE_SIZE_PATH + size)).toString();
    }

    /**
     * The whole query is built in an inner StringBuffer and encoded once. The boolean sort is
     * appended as "true" or "false", and the ints in decimal, e.g. small 2 and size 30 give "2"
     * and "30".
     */
    public static String buildFilteredUrl(String color, int small, int size, boolean sort) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(ApiRequestParams.getInvalidCode(DebugConfig.getContext()))
                        .append(FILTER_PATH).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(color).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(small)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(size)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sort).toString())).toString();
    }

    /**
     * Same layout and FILTER_PATH as buildFilteredUrl, but small and size are doubles, so 1
     * becomes "1.0".
     */
    public static String buildRangeUrl(String color, double small, double size, boolean sort) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(ApiRequestParams.getInvalidCode(DebugConfig.getContext()))
                        .append(FILTER_PATH).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(color)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(small)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(size)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sort).toString())).toString();
    }

    /**
     * Encodes the base followed by GIFT_PATH.
     */
    public static String buildGiftUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext())
                + GIFT_PATH);
    }

    /**
     * Encodes the base followed by COUPON_PATH.
     */
    public static String buildCouponListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext())
                + COUPON_PATH);
    }

    /**
     * Encodes the base followed by SEARCH_PATH, with no query; buildSearchQueryUrl adds one.
     */
    public static String buildSearchRootUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext())
                + SEARCH_PATH);
    }

    /**
     * The query text is encoded together with the path, so "&" becomes "%26" and "=" becomes "%3D"
     * and cannot split the outer URL's parameters.
     */
    public static String buildSearchQueryUrl(String trim) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext())
                + SEARCH_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + trim);
    }

    /**
     * Encodes the base followed by DETAIL_PATH.
     */
    public static String buildDetailRootUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext())
                + DETAIL_PATH);
    }

    /**
     * Same shape as buildSearchQueryUrl but on DETAIL_PATH; the query characters are
     * percent-encoded with the path.
     */
    public static String buildDetailQueryUrl(String query) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext())
                + DETAIL_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + query);
    }

    /**
     * The encoded part ends with FEEDBACK_PATH.
     */
    public static String buildShareUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + FEEDBACK_PATH);
    }

    /**
     * The encoded part ends with NOTICE_PATH; buildNoticeUrl uses an inline decoded path instead.
     */
    public static String buildBannerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + NOTICE_PATH);
    }

    public static String buildHelpUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + HELP_PATH);
    }

    public static String buildAboutUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + ABOUT_PATH);
    }

    /**
     * Maps collected to 1 or 0 rather than appending "true" or "false" as buildFilteredUrl does.
     * For productId 7 and collected true, the encoded text ends with "7", a separator and "1".
     */
    public static String buildSortedUrl(int productId, boolean collected) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + SORT_PATH + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + productId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (collected ? 1 : 0));
    }

    /**
     * Encodes the base followed by RANK_PATH.
     */
    public static String buildRankListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + RANK_PATH);
    }

    /**
     * listId is appended directly after PAGE_PATH with no decoded separator between them.
     */
    public static String buildPagedUrl(int listId) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + PAGE_PATH + listId);
    }

    /**
     * categoryId follows CATEGORY_PATH directly. A null argument becomes "null" inside the encoded
     * text.
     */
    public static String buildDetailUrl(String categoryId) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + CATEGORY_PATH + categoryId);
    }

    /**
     * type follows TAG_PATH directly, inside the encoded part.
     */
    public static String buildTagUrl(String type) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + TAG_PATH + type);
    }

    /**
     * Does not use the base value. The staging check picks which decoded address is encoded after
     * the decoded base.
     */
    public static String buildWebRootUrl() {
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        boolean isTest = ApiRequestParams.isStagingHost();
        if (isTest) {
            return baseUrl + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildDefaultWebUrl() {
        // Passes null, which TextUtils.isEmpty treats as empty, so this takes the no-suffix branch
        // of buildWebUrl.
        return buildWebUrl(null);
    }

    public static String buildWebUrl(String url) {
        String web;
        // A null or empty url yields base + WEB_ROOT_PATH only. Otherwise a decoded separator and
        // the url are added before encoding.
        if (TextUtils.isEmpty(url)) {
            web = URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + WEB_ROOT_PATH);
        } else {
            web = URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + WEB_ROOT_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        }

        // The encoded string is substituted into a decoded format template to make the page URL.
        String baseUrl = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), web);
        // As in buildSignedPageUrl, the finished URL is encoded once more and placed after a
        // decoded parameter name.
        String apiPath = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(baseUrl);
        return baseUrl + apiPath;
    }

    /**
     * Encodes base plus SHARE_PATH; containsRouteToken tests for the same constant.
     */
    public static String buildShareLinkUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + SHARE_PATH);
    }

    /**
     * Builds an ARouter postcard for a decoded route path, attaches both ints under decoded keys
     * and starts navigation. Nothing is returned to the caller.
     */
    public static void openRouteWithIds(int idFromExtra, int userId) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), idFromExtra)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), userId)
                .navigation();
    }

    public static String buildRefundListUrl() {

        // Encodes the base followed by REFUND_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + REFUND_PATH);
    }

    /**
     * Same three-step form as buildSignedPageUrl: with entry E and raw target V, the result is E +
     * enc(V) + P + enc(E + V), here with PAY_PATH and no id.
     */
    public static String buildPayUrl() {
        String apiRoot = StringDecoder.decode(new byte[]{}, new byte[]{});

        String vivo = ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + PAY_PATH;
        String vivo_pay_api = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(apiRoot + vivo);

        return apiRoot + URLEncoder.encode(vivo) + vivo_pay_api;
    }

    /**
     * Identical steps to buildPayUrl, using RECHARGE_PATH.
     */
    public static String buildRechargeUrl() {
        String apiRoot = StringDecoder.decode(new byte[]{}, new byte[]{});

        String vivo = ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + RECHARGE_PATH;
        String vivo_pay_api = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(apiRoot + vivo);

        return apiRoot + URLEncoder.encode(vivo) + vivo_pay_api;
    }

    public static String buildMemberUrl() {
        // Encodes the base followed by MEMBER_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + MEMBER_PATH);
    }

    /**
     * The key is appended before the sign, the reverse of the parameter order. Both go inside the
     * encoded part.
     */
    public static String buildSignUrl(String sign, String key) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + SIGN_PATH +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + sign);

    }

    public static String buildOrderListUrl() {
        // Encodes the base followed by ORDER_LIST_PATH.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + ORDER_LIST_PATH);
    }

    /**
     * Sets three boolean extras (true, false, true) and passes the route string as given, then
     * navigates.
     */
    public static void openRouteWithFlags(String route) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), route).navigation();
    }

    public static boolean containsRouteToken(String routeUrl) {
        // A plain substring test with no parsing. A null routeUrl throws NullPointerException.
        return routeUrl.contains(SHARE_PATH);
    }

    public static String buildRouteUrl(String routeUrl) {
        // Unlike the other builders, this adds no prefix and does no encoding. The route text is
        // appended as given.
        return ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + ROUTE_PATH + routeUrl;
    }

    /**
     * Uses Uri.encode instead of URLEncoder, so a space becomes "%20" rather than "+", and "~",
     * "!", "'", "(" and ")" stay as they are. For example, "a b" becomes "a%20b". The five
     * arguments fill a decoded format template.
     */
    public static String buildFormattedUrl(String prefix, String suffix, long extraId) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        ApiRequestParams.getInvalidCode(DebugConfig.getContext()), FORMAT_PATH, prefix, suffix, extraId));
    }

    /**
     * Encodes the same base plus VERSION_PATH as buildRankUrl, behind a different decoded prefix.
     */
    public static String buildMemberCenterUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + VERSION_PATH);
    }

    /**
     * The path after the base comes from an inline decoded string, not from one of the named
     * constants.
     */
    public static String buildNoticeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(
                ApiRequestParams.getInvalidCode(DebugConfig.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
