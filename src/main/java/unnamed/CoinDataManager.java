/*
 * Routes the app's coin and withdrawal requests through one shared CoinDataManager that implements
 * CoinApi. Each public query or operation wraps its request in runAfterLogin. The request is sent
 * once a user id exists, or once one login attempt has finished, whether that attempt succeeds or
 * fails. Requests go out through one of the two controller fields, and most response handlers pull
 * one value out of the JSONObject, often converting it with fastjson, before passing it to
 * notifyResult; Volley failures go to notifyError. Withdrawals also check that a Wx or Ali account
 * is bound, and start a bind flow first when it is not.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.base.beans.ali.IAliCallback;
import com.polestar.core.base.beans.wx.IWxCallback;
import com.polestar.core.base.beans.wx.WxLoginResult;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.support.functions.coin.bean.CoinConfig;
import com.polestar.core.support.functions.coin.bean.OperateCoinInfo;
import com.polestar.core.support.functions.coin.bean.UserCoinInfo;
import com.polestar.core.support.functions.common.CallBackErrorListener;
import com.polestar.core.support.functions.common.CallBackListener;
import com.polestar.core.support.functions.common.CommonResp;
import com.polestar.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every public method is asynchronous and returns nothing. Results arrive only through the
 * listener arguments, and a call can produce no callback at all when runAfterLogin finds no
 * IUserService.
 */
public class CoinDataManager implements CoinApi {

    /**
     * Shared by every coin request. It is created once per instance, so all calls through the
     * singleton reuse the same controller.
     */
    private final TrackingRequest coinNetController = new TrackingRequest(com.polestar.core.adcore.core.j.j());
    /**
     * Serves the withdrawal info, withdrawal list and withdraw requests. It is built with the same
     * constructor argument as coinNetController.
     */
    private final WithdrawNetController withdrawNetController = new WithdrawNetController(com.polestar.core.adcore.core.j.j());

    /**
     * Returns the one instance held by SingletonHolder. The JVM initialises the holder class only
     * when this method first runs, so the instance is created at that point.
     */
    public static CoinDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 未登录时先通过广告头信息登录，无论登录成功与否都继续执行
    private void runAfterLogin(Runnable runAfterLogin) {
        // Without an IUserService there is no way to check or establish a login, so the action is
        // dropped and none of its listeners is ever called.
        IUserService iUserService = com.polestar.core.base.services.a.a(IUserService.class);
        if (iUserService == null) {
            return;
        }
        // A non-null result with a user id counts as logged in, and the action then runs
        // immediately on the calling thread.
        WxUserLoginResult xuLoginResult = iUserService.getWxUserInfo();
        if (xuLoginResult == null || xuLoginResult.getUserId() == null) {
            // Both the success lambda and the failure lambda resume the same action, so a failed
            // login still lets the request go out. In this case the action runs inside the login
            // callback rather than on the calling thread.
            iUserService.loginByAdHead(wxUserLoginResult -> runAfterLoginSuccess(runAfterLogin, wxUserLoginResult), volleyError -> runAfterLoginFailure(runAfterLogin, volleyError));
        } else {
            runAfterLogin.run();
        }
    }

    /**
     * Ignores the error, so the pending action proceeds without a user id.
     */
    private static void runAfterLoginFailure(Runnable runAfterLogin, VolleyError volleyError) {
        runAfterLogin.run();
    }

    /**
     * Ignores the login result and only resumes the pending action.
     */
    private static void runAfterLoginSuccess(Runnable runAfterLogin, WxUserLoginResult wxUserLoginResult) {
        runAfterLogin.run();
    }

    /**
     * Sends the config list request. The response is converted into a CoinConfig list and
     * delivered, while a Volley error is converted by notifyError.
     */
    private void fetchCoinConfigList(final CallBackErrorListener errorListener, final CallBackListener<List<CoinConfig>> listener) {
        coinNetController.sendPlain(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The listener type is raw, so the response arrives as Object. This cast assumes
                // the controller delivers a JSONObject.
                parseResponse((JSONObject) response);
            }

            public void parseResponse(JSONObject json) {
                // optString reads the field as text, and fastjson converts that text into the list
                // of CoinConfig objects handed to the listener.
                List<CoinConfig> coinConfigList = JSON.parseArray(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                notifyResult(coinConfigList, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        });
    }

    /**
     * Defers the fetch through runAfterLogin. The fetch helpers take the error listener first and
     * the success listener second, which is the reverse of this public signature.
     */
    @Override
    public void queryCoinConfigList(final CallBackListener<List<CoinConfig>> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchCoinConfigList(errorListener, listener));
    }

    /**
     * Follows the same flow as fetchCoinConfigList, but sends configKey with the request and
     * parses a single CoinConfig instead of a list.
     */
    private void fetchCoinConfig(String configKey, final CallBackErrorListener errorListener, final CallBackListener<CoinConfig> listener) {
        coinNetController.sendWithParam(configKey, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((JSONObject) response);
            }

            public void parseResponse(JSONObject json) {
                CoinConfig coinConfig = JSON.parseObject(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                notifyResult(coinConfig, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        });
    }

    /**
     * The lambda captures mCoinKey, which is sent as configKey once login handling completes.
     */
    @Override
    public void queryCoinConfig(String mCoinKey, final CallBackListener<CoinConfig> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchCoinConfig(mCoinKey, errorListener, listener));
    }

    /**
     * 操作金币
     *
     * @param operateCoinKey  操作金币的关键字
     * @param scene           场景ID
     * @param operateCoin     操作金币数量
     * @param adViewId        广告ID
     * @param listener        回调
     * @param callBackErrorListener 错误回调
     */
    @Override
    public void operateCoinWithAd(final String operateCoinKey,
                                  int scene,
                                  Double operateCoin,
                                  String adViewId,
                                  final CallBackListener<OperateCoinInfo> listener,
                                  final CallBackErrorListener callBackErrorListener) {
        // Looks up the StatisticsAdBean recorded for adViewId. A missing record sends the request
        // down the plain path without ad fields.
        final StatisticsAdBean statisticsAdBean = com.polestar.core.adcore.ad.loader.cache.g.a().a(adViewId);
        // Both the id and its statistics record must be present for ad data to be reported;
        // otherwise the else branch drops adViewId entirely.
        if (adViewId != null && statisticsAdBean != null) {
            // Ad fields are copied into final locals now, before the login wait, so the request
            // carries the values as they were when this method was called.
            final double ecpm = statisticsAdBean.getTrueEcpm();
            final String adPositionName = statisticsAdBean.getPlacementId();
            // The ad position type is sent as text through String.valueOf, so a type of 3 becomes
            // "3".
            final String adType = String.valueOf(statisticsAdBean.getAdPositionType());
            final String mediaSource = statisticsAdBean.getSourceId();
            final String mediaSlotId = statisticsAdBean.getAdPosId();
            // The ad path calls sendEncryptedOrder with five extra ad fields. Its response
            // handling matches the plain path.
            runAfterLogin(() -> operateCoinWithAdRequest(operateCoinKey, scene, operateCoin, adViewId, ecpm, adPositionName, adType, mediaSource, mediaSlotId, callBackErrorListener, listener));
        } else {
            // Fallback path that sends the same request as an operation without ad data, through
            // requestOperateCoin.
            runAfterLogin(() -> requestOperateCoin(operateCoinKey, scene, operateCoin, callBackErrorListener, listener));
        }
    }

    /**
     * Sends the operation through sendEncrypted. The response lambda and the error lambda route to
     * the handlers below.
     */
    private void requestOperateCoin(String operateCoinKey, int scene, Double operateCoin, CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> listener) {
        coinNetController.sendEncrypted(operateCoinKey, scene, operateCoin, response -> onOperateCoinResponse(callBackErrorListener, listener, response), volleyError -> onOperateCoinError(callBackErrorListener, volleyError));
    }

    /**
     * Builds an OperateCoinInfo from one response field. It then overrides the actual coin value
     * from a nested object when that object exists.
     */
    private void onOperateCoinResponse(CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> listener, JSONObject response) {
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject extra = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without the nested object, the actual coin value stays whatever fastjson set from the
        // main field.
        if (extra != null) {
            // optDouble returns -1 when the nested field is missing or not numeric. For example, a
            // nested value of 12.5 gives an actual coin of 12.5, while an absent value gives -1.
            operateCoinInfo.setActualCoin(extra.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        notifyResult(operateCoinInfo, callBackErrorListener, listener);
    }

    private void onOperateCoinError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        notifyError(volleyError, callBackErrorListener);
    }

    /**
     * Ad variant of requestOperateCoin. All ad arguments are forwarded in the order that
     * operateCoinWithAd captured them.
     */
    private void operateCoinWithAdRequest(String operateCoinKey, int scene, Double operateCoin, String adViewId, double ecpm, String adPositionName, String adType, String mediaSource, String mediaSlotId, CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> listener) {
        coinNetController.sendEncryptedOrder(operateCoinKey, scene, operateCoin, adViewId, ecpm, adPositionName, adType, mediaSource, mediaSlotId, response -> onOperateCoinWithAdResponse(callBackErrorListener, listener, response), volleyError -> onOperateCoinWithAdError(callBackErrorListener, volleyError));
    }

    /**
     * Parses the reply exactly as onOperateCoinResponse does, including the -1 default for a
     * missing actual coin value.
     */
    private void onOperateCoinWithAdResponse(CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> listener, JSONObject response) {
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject extra = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extra != null) {
            operateCoinInfo.setActualCoin(extra.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        notifyResult(operateCoinInfo, callBackErrorListener, listener);
    }

    private void onOperateCoinWithAdError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        notifyError(volleyError, callBackErrorListener);
    }

    /**
     * Sends a coin operation through sendSigned, which is the request operateCoin uses. Replies go
     * to onCoinOperationResponse.
     */
    private void requestCoinOperation(String operateCoinKey, int scene, Double operateCoin, CallBackErrorListener callBackErrorListener, CallBackListener<OperateCoinInfo> listener) {
        coinNetController.sendSigned(operateCoinKey, scene, operateCoin, response -> onCoinOperationResponse(callBackErrorListener, listener, response), volleyError -> onCoinOperationError(callBackErrorListener, volleyError));
    }

    /**
     * 操作金币
     *
     * @param operateCoinKey  操作金币的关键字
     * @param scene           场景ID
     * @param operateCoin     操作金币数量
     * @param listener        回调
     * @param callBackErrorListener 错误回调
     */
    @Override
    public void operateCoin(final String operateCoinKey,
                            int scene,
                            Double operateCoin,
                            final CallBackListener<OperateCoinInfo> listener,
                            final CallBackErrorListener callBackErrorListener) {
        // Unlike operateCoinWithAd, this method never consults ad statistics and always takes the
        // sendSigned path.
        runAfterLogin(() -> requestCoinOperation(operateCoinKey, scene, operateCoin, callBackErrorListener, listener));
    }

    /**
     * The listener is raw here, but notifyResult still hands it an OperateCoinInfo built the same
     * way as in the other operation handlers.
     */
    private void onCoinOperationResponse(CallBackErrorListener callBackErrorListener, CallBackListener listener, JSONObject response) {
        OperateCoinInfo operateCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject extra = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (extra != null) {
            operateCoinInfo.setActualCoin(extra.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        notifyResult(operateCoinInfo, callBackErrorListener, listener);
    }

    private void onCoinOperationError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        notifyError(volleyError, callBackErrorListener);
    }

    /**
     * Requests coin data for a keyword and scene through sendWithCount, and passes the whole
     * response on without parsing it.
     */
    private void fetchCoinJson(String operateCoinKey, int scene, final CallBackErrorListener errorListener, final CallBackListener<JSONObject> listener) {
        coinNetController.sendWithCount(operateCoinKey, scene, response -> onFetchCoinJsonResponse(errorListener, listener, response), volleyError -> onFetchCoinJsonError(errorListener, volleyError));
    }

    /**
     * Delivers the JSONObject unchanged, so callers read its fields themselves.
     */
    private void onFetchCoinJsonResponse(CallBackErrorListener errorListener, CallBackListener<JSONObject> listener, JSONObject response) {
        notifyResult(response, errorListener, listener);
    }

    private void onFetchCoinJsonError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError, errorListener);
    }

    /**
     * The public keyword parameter becomes operateCoinKey in fetchCoinJson.
     */
    @Override
    public void queryCoinJson(String keyword, int scene, final CallBackListener<JSONObject> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchCoinJson(keyword, scene, errorListener, listener));
    }

    /**
     * Fetches coin info for one user through sendEncryptedString.
     */
    private void fetchUserCoinInfo(String UserId, final CallBackErrorListener errorListener, final CallBackListener<UserCoinInfo> listener) {
        coinNetController.sendEncryptedString(UserId, response -> onUserCoinInfoResponse(errorListener, listener, response), volleyError -> onUserCoinInfoError(errorListener, volleyError));
    }

    /**
     * userId is forwarded as given; the login step does not replace it with the logged-in user's
     * id.
     */
    @Override
    public void queryUserCoinInfo(String userId, final CallBackListener<UserCoinInfo> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchUserCoinInfo(userId, errorListener, listener));
    }

    /**
     * One response field is converted into a UserCoinInfo before delivery.
     */
    private void onUserCoinInfoResponse(CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> listener, JSONObject response) {
        UserCoinInfo userCoinInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        notifyResult(userCoinInfo, errorListener, listener);
    }

    private void onUserCoinInfoError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError, errorListener);
    }

    /**
     * Sends word through sendPlainString and delivers one array field from the reply.
     */
    private void fetchJsonArray(String word, final CallBackErrorListener errorListener, final CallBackListener<JSONArray> listener) {
        coinNetController.sendPlainString(word, response -> onJsonArrayResponse(errorListener, listener, response), volleyError -> onJsonArrayError(errorListener, volleyError));
    }

    @Override
    public void queryJsonArray(final String word, final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchJsonArray(word, errorListener, listener));
    }

    private void onJsonArrayResponse(CallBackErrorListener errorListener, CallBackListener<JSONArray> listener, JSONObject response) {
        // optJSONArray gives null when the field is missing or is not an array, and that null is
        // passed to the listener as the result.
        JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyResult(jsonArray, errorListener, listener);
    }

    private void onJsonArrayError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError, errorListener);
    }

    /**
     * Queries withdrawal info through withdrawNetController. onWithdrawInfoResponse extracts the
     * array field from the reply.
     */
    private void fetchWithdrawInfo(String word, CallBackErrorListener errorListener, CallBackListener<JSONArray> listener) {
        withdrawNetController.b(word, response -> onWithdrawInfoResponse(errorListener, listener, response), volleyError -> onWithdrawInfoError(errorListener, volleyError));
    }

    /**
     * uid is passed to fetchWithdrawInfo as its word argument.
     */
    @Override
    public void queryWithdrawInfo(final String uid, final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchWithdrawInfo(uid, errorListener, listener));
    }

    /**
     * Uses the same extraction as onJsonArrayResponse, so a missing array reaches the listener as
     * null.
     */
    private void onWithdrawInfoResponse(CallBackErrorListener errorListener, CallBackListener<JSONArray> listener, JSONObject response) {
        JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyResult(jsonArray, errorListener, listener);
    }

    private void onWithdrawInfoError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError, errorListener);
    }

    /**
     * Queries the withdrawal list. It is built like fetchWithdrawInfo but calls a different
     * controller method.
     */
    private void fetchWithdrawList(String word, CallBackErrorListener errorListener, CallBackListener<JSONArray> listener) {
        withdrawNetController.c(word, response -> onWithdrawListResponse(errorListener, listener, response), volleyError -> onWithdrawListError(errorListener, volleyError));
    }

    @Override
    public void queryWithdrawList(final String word, final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> fetchWithdrawList(word, errorListener, listener));
    }

    /**
     * Delivers the array field, or null when it is absent.
     */
    private void onWithdrawListResponse(CallBackErrorListener errorListener, CallBackListener<JSONArray> listener, JSONObject response) {
        JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        notifyResult(jsonArray, errorListener, listener);
    }

    private void onWithdrawListError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError, errorListener);
    }

    /**
     * Waits for login handling, then checks the Wx binding before any withdrawal request is sent.
     */
    @Override
    public void withdrawByWx(final String uid, final String payerlistKey, final CallBackListener<CommonResp> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> withdrawAfterWxBind(uid, payerlistKey, listener, errorListener));
    }

    /**
     * The binding is checked only after login handling, so it reflects the state that the login
     * attempt left behind.
     */
    private void withdrawAfterWxBind(final String uid, final String payerlistKey, final CallBackListener listener, final CallBackErrorListener errorListener) {
        IUserService userService = com.polestar.core.base.services.a.a(IUserService.class);
        // When the account is already bound, the withdrawal goes out at once without any
        // authorisation flow.
        if (userService.hasBindWxInfo()) {
            requestWithdraw(uid, payerlistKey, listener, errorListener);
        } else {
            //此时需要激活微信服，并绑定微信信息
            com.polestar.core.adcore.core.j.a(com.polestar.core.adcore.core.j.j(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    // Only result code 0 counts as successful authorisation. A null result or any
                    // other code ends in an error callback, and no request is sent.
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        requestWithdraw(uid, payerlistKey, listener, errorListener);
                    } else {
                        // The error is wrapped in a VolleyError so that it reaches the caller
                        // through the same CommonResp conversion as network failures.
                        notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    }
                }

                // The login callback and the raw response callback are left empty; only the
                // authorisation result decides whether to continue.
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                }

                @Override
                public void onResp(BaseResp baseResp) {

                }
            });
        }
    }

    /**
     * Replies go to onWithdrawResponse, which keeps only the result code.
     */
    private void requestWithdraw(String uid, String payerlistKey, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.a(
                uid, payerlistKey,
                response -> onWithdrawResponse(errorListener, listener, response),
                volleyError -> onWithdrawError(errorListener, volleyError));
    }

    /**
     * Builds a CommonResp from the reply's result code, with an empty message.
     */
    private void onWithdrawResponse(CallBackErrorListener errorListener, CallBackListener<CommonResp> listener, JSONObject response) {
        // optInt falls back to -2 when the field is absent or not numeric. For example, a reply
        // with code 0 yields CommonResp(0, ""), and a reply without the field yields
        // CommonResp(-2, "").
        int resultCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        notifyResult(new CommonResp(resultCode, ""), errorListener, listener);
    }

    private void onWithdrawError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError, errorListener);
    }

    /**
     * type selects the account: 1 for Wx and 2 for Ali, as checked in withdrawAfterBindCheck.
     */
    @Override
    public void withdrawByType(final int type, final String notifyKey, final String money, final CallBackListener<CommonResp> listener, final CallBackErrorListener errorListener) {
        runAfterLogin(() -> withdrawAfterBindCheck(type, notifyKey, money, listener, errorListener));
    }

    /**
     * Order matters here: notifyKey and money are forwarded as the second and third arguments of
     * requestWithdrawByType.
     */
    private void withdrawAfterBindCheck(final int type, final String notifyKey, final String money, final CallBackListener listener, final CallBackErrorListener errorListener) {
        IUserService userService = com.polestar.core.base.services.a.a(IUserService.class);
        // Type 1 repeats the Wx flow of withdrawAfterWxBind. A type other than 1 or 2 sends
        // nothing and calls no listener.
        if (type == 1) {
            if (userService.hasBindWxInfo()) {
                requestWithdrawByType(type, notifyKey, money, listener, errorListener);
            } else {
                //此时需要激活微信服，并绑定微信信息
                com.polestar.core.adcore.core.j.a(com.polestar.core.adcore.core.j.j(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestWithdrawByType(type, notifyKey, money, listener, errorListener);
                        } else {
                            notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }
                });
            }
        } else if (type == 2) {
            // When the Ali account is already bound, the withdrawal is sent at once. Otherwise an
            // authorisation flow must start from the current top activity.
            if (userService.hasBindAliInfo()) {
                requestWithdrawByType(type, notifyKey, money, listener, errorListener);
            } else {
                // Without a top activity the Ali flow cannot be started, and the caller gets an
                // error instead.
                if (ActivityUtils.getTopActivity() != null) {
                    //此时需要激活支付宝，并绑定支付宝信息
                    com.polestar.core.adcore.core.j.a(ActivityUtils.getTopActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(com.polestar.core.base.beans.ali.a aLiLoginResult) {
                            // Any successful Ali login continues the withdrawal; the login result
                            // itself is not inspected.
                            requestWithdrawByType(type, notifyKey, money, listener, errorListener);
                        }

                        @Override
                        public void onLoginFailure(String errorMsg) {
                            // The failure message from the Ali flow is appended to the decoded
                            // text before it is wrapped as a VolleyError.
                            notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg), errorListener);
                        }
                    });
                } else {
                    // No activity is available, so the flow is not started and an error is
                    // reported.
                    notifyError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                }
            }
        }
    }

    /**
     * Parameters are matched by position, not by name: uid receives notifyKey and payerlistKey
     * receives money from withdrawAfterBindCheck.
     */
    private void requestWithdrawByType(int type, String uid, String payerlistKey, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        withdrawNetController.a(
                type, uid, payerlistKey,
                response -> onWithdrawByTypeResponse(errorListener, listener, response),
                volleyError -> onWithdrawByTypeError(errorListener, volleyError));
    }

    /**
     * Handles the result code the same way as onWithdrawResponse, defaulting to -2.
     */
    private void onWithdrawByTypeResponse(CallBackErrorListener errorListener, CallBackListener<CommonResp> listener, JSONObject response) {
        int resultCode = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        notifyResult(new CommonResp(resultCode, ""), errorListener, listener);
    }

    private void onWithdrawByTypeError(CallBackErrorListener errorListener, VolleyError volleyError) {
        notifyError(volleyError, errorListener);
    }

    /**
     * Every error path ends here. Delivery is handed to UiThreadPoster.runOnUiThread instead of
     * running directly on the thread that reported the error.
     */
    private void notifyError(final VolleyError volleyError, final CallBackErrorListener callBackErrorListener) {
        UiThreadPoster.runOnUiThread(() -> deliverError(callBackErrorListener, volleyError));
    }

    private static void deliverError(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        // A null error listener drops the error without any other effect.
        if (callBackErrorListener != null) {
            // CommonResp.dealByVolleyError turns the error into the CommonResp type that error
            // listeners accept.
            CommonResp commonResp = CommonResp.dealByVolleyError(volleyError);
            callBackErrorListener.onError(commonResp);
        }
    }

    /**
     * Success results of every type pass through here and reach the listener through
     * UiThreadPoster.runOnUiThread.
     */
    private <T> void notifyResult(final T t, final CallBackErrorListener errorListener, final CallBackListener<T> listener) {
        UiThreadPoster.runOnUiThread(() -> deliverResult(listener, t));
    }

    /**
     * Raw types let one helper deliver any result type. A null listener drops the result, but a
     * null result is still delivered.
     */
    private static void deliverResult(CallBackListener callBackListener, Object t) {
        if (callBackListener != null) {
            callBackListener.onSuccess(t);
        }
    }

    /**
     * Holder class for the lazily created singleton.
     */
    private static class SingletonHolder {
        /**
         * Created with no arguments, which is the point where the two controller fields are built.
         */
        private static final CoinDataManager INSTANCE = new CoinDataManager();
    }
}
