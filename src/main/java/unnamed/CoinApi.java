/*
 * Declares the user's coin and withdrawal calls, all of them asynchronous: no method returns a
 * value, and each takes a success listener typed to its result plus an error listener. Results
 * come back as typed beans, raw JSON objects or arrays, or a common response, depending on the
 * call.
 */
package unnamed;

import com.polestar.core.support.functions.coin.bean.CoinConfig;
import com.polestar.core.support.functions.coin.bean.OperateCoinInfo;
import com.polestar.core.support.functions.coin.bean.UserCoinInfo;
import com.polestar.core.support.functions.common.CallBackErrorListener;
import com.polestar.core.support.functions.common.CallBackListener;
import com.polestar.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coins and withdrawals of the user.
 */
public interface CoinApi {
    void queryCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    void queryCoinConfig(String coinKey, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    /**
     * Takes the same arguments as operateCoin plus an ad view id; the coin amount is a boxed
     * Double rather than a primitive double.
     */
    void operateCoinWithAd(String operateCoinKey, int scene, Double operateCoin, String adViewId,
                           CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void operateCoin(String operateCoinKey, int scene, Double operateCoin,
                     CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * Delivers the raw JSONObject for the keyword and scene instead of a typed bean, so the caller
     * has to read the fields itself.
     */
    void queryCoinJson(String keyword, int scene, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener);

    void queryUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * Like the two withdrawal queries below, the result is an untyped JSONArray that the caller
     * has to parse.
     */
    void queryJsonArray(String word, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void queryWithdrawInfo(String uid, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void queryWithdrawList(String word, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void withdrawByWx(String uid, String payerlistKey, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener);

    /**
     * Unlike withdrawByWx, this picks the withdrawal route by an int type and passes the amount as
     * a String.
     */
    void withdrawByType(int type, String notifyKey, String money, CallBackListener<CommonResp> listener,
                        CallBackErrorListener errorListener);
}
