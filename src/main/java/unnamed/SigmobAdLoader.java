/*
 * Loads Sigmob ads and reports auction results for them. In bidding mode, loadAfterInit asks
 * ConfigRequester for a bid using the app id, position id and SDK token. The reply is then handled
 * on the UI thread: the first price becomes a bid success, and anything else moves the chain to
 * the next loader and sends a loss notice. Outside bidding mode it calls loadWithoutBidding
 * instead. sendWinNotice and sendLossNotice fill placeholders in the inherited notice URLs with an
 * AES-encrypted price and send the request, while the shared isTimeOut flag makes late bid results
 * be dropped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequestBuilder;
import com.polestar.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;
import java.util.List;

/**
 * Sigmob 广告加载器基类，负责竞价请求与竞价结果上报
 */
public abstract class SigmobAdLoader extends AdLoader {
    /**
     * Token in both the win and loss notice URLs. Every occurrence is replaced with the
     * AES-encrypted price.
     */
    private static final String SIGN_KEY_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Token in the loss notice URL that is replaced with the adStatus chosen in sendLossNotice.
     */
    private static final String STATUS_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Token in the loss notice URL that is replaced with apiCode. It is also joined into the debug
     * log line that shows the status and code.
     */
    private static final String CODE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 构造方法
     * @param context 上下文
     * @param source 广告源
     * @param positionConfig 广告位配置
     * @param listener 广告监听器
     * @param adWorkerParams 广告调用参数
     */
    public SigmobAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        // All arguments, including sceneAdId, go unchanged to AdLoader, which owns the fields used
        // below.
        super(context, source, positionConfig, listener, adWorkerParams, sceneAdId);
    }

    /**
     * 获取 sdk token
     * @return sdk token
     */
    private String getSdkToken(){
        long startTime=System.currentTimeMillis();
        // Read from the WindAds shared instance on each call. The result is sent with the bid
        // request in loadAfterInit.
        String sdkToken = WindAds.sharedAds().getSDKToken();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1685342798670L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdkToken;
    }

    /**
     * Picks between a server-side bid and a plain load. In bidding mode the outcome comes later
     * through the NetCallback, not before this method returns.
     */
    @Override
    protected void loadAfterInit() {
        long startTime=System.currentTimeMillis();
        if(isBiddingMode()) {
            // The source must be a SigmobSource, or this cast throws before any request is made.
            ConfigRequester.getInstance().requestConfig(((SigmobSource)getSource()).getAppId(), positionId, getSdkToken(), new NetCallback() {
                @Override
                public void onFail(String error) {
                    long startTime = System.currentTimeMillis();
                    // A network failure is reported with code "504" and the error text. It takes
                    // the same failure path as a bad bid reply.
                    onBidFailure(String.valueOf(504), error);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342798670L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSuccess(Object result) {
                    long startTime = System.currentTimeMillis();
                    // The result is cast to BidResponse, so any other type throws a
                    // ClassCastException here.
                    onBidResponse((BidResponse) result);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342798670L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                public void onBidResponse(BidResponse bidResponse) {
                    long startTime = System.currentTimeMillis();
                    // Moves handling onto the UI thread, so the isTimeOut check and the bid
                    // outcome run there.
                    UiThreadPoster.runOnUiThread(() -> handleBidResult(bidResponse));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342798670L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void handleBidResult(BidResponse bidResponse) {
                    long startTime = System.currentTimeMillis();
                    // Once the load has timed out, the reply is ignored. Neither success nor
                    // failure is reported, and no loss notice is sent.
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342798670L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                    String requestId = bidResponse.requestId;
                    List<BidResponse.BidSlot> slots = bidResponse.slots;
                    // 取第一个出价，缺失、为空或解析失败时按竞价失败处理
                    parsePrice:
                    {
                        // Only slot 0, item 0 is read. For example, a price of "12.5" gives
                        // onBidSuccess(requestId, 12.5, ecpmOrder, adMarkUp), and a price of "abc"
                        // throws and falls through to the failure path.
                        if (slots != null && !slots.isEmpty()) {
                            List<BidResponse.BidSlot.BidItem> itemList = slots.get(0).items;
                            if (itemList != null && !itemList.isEmpty()) {
                                BidResponse.BidSlot.BidItem bidItem = itemList.get(0);
                                String price = bidItem.price;
                                if (!TextUtils.isEmpty(price)) {
                                    try {
                                        Double priceFloat = Double.parseDouble(price);
                                        String ecpmOrder = bidItem.ecpmOrder;
                                        String adMarkUp = bidItem.adMarkUp;
                                        onBidSuccess(requestId, priceFloat, ecpmOrder, adMarkUp);
                                    } catch (Exception e) {
                                        // This catch also covers exceptions thrown inside
                                        // onBidSuccess. Leaving the labelled block sends both
                                        // cases to onBidFailure with the server's code.
                                        break parsePrice;
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1685342798670L)
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return;
                                }
                            }
                        }
                    }
                    // Reached when slots or items are null or empty, when the price is empty, or
                    // when parsing fails. The code comes from the reply, and the message is a
                    // fixed string.
                    onBidFailure(bidResponse.code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342798670L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void onBidFailure(String code, String message) {
                    long startTime = System.currentTimeMillis();
                    // Posts the fallback to the UI thread, so it runs in the same place as
                    // handleBidResult.
                    UiThreadPoster.runOnUiThread(() -> fallbackToNext(code, message));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342798670L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                private void fallbackToNext(String code, String message) {
                    long startTime = System.currentTimeMillis();
                    // This second timeout check covers failures that arrive after the timeout,
                    // including network errors from onFail.
                    if (isTimeOut) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1685342798670L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    // The next loader starts first, then the failure is recorded as code,
                    // separator and message. Last comes the loss notice, which does nothing unless
                    // lossNoticeUrl is set.
                    loadNext();
                    loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    sendLossNotice();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685342798670L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            // Non-bidding loading needs no token or bid request.
            loadWithoutBidding();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1685342798670L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendWinNotice() {
        long startTime=System.currentTimeMillis();
        // Nothing is sent unless a win URL exists and the loader is in bidding mode.
        if(winNoticeUrl!=null && isBiddingMode()) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The eCPM is scaled by 100 and turned into text through BigDecimal.valueOf. For
            // example, 12.5 becomes "1250.0".
            String highPrice = BigDecimal.valueOf(getEcpmByProperty() * 100.0).toString();
            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+ StringDecoder.decode(new byte[]{}, new byte[]{})+highPrice);
            // The price is encrypted with the Sigmob app key of this loader's source.
            String encryptPrice = AesUtil.encryptAes(((SigmobSource)getSource()).getSigmobAppKey(),highPrice);
            // The field is overwritten with the filled URL, so a later call starts from the
            // replaced text and finds no token to replace.
            winNoticeUrl=winNoticeUrl.replace(SIGN_KEY_PLACEHOLDER, encryptPrice);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+winNoticeUrl);
            // 构建请求
            ((NetRequestBuilder) NetRequestBuilder.create(AdContextHolder.getContext()).setUrl(winNoticeUrl)
                    .setSuccessListener(response -> onEcpmReported(response))
                    .setErrorListener(e -> onEcpmReportError(e))
                    .build())
                    .request();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1685342798670L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 竞价成功结果，上报成功
     */
    private void onEcpmReported(String s) {
        // Logs the win notice response and ignores its body.
        long startTime=System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1685342798670L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 竞价成功结果，上报失败
     */
    private void onEcpmReportError(VolleyError e) {
        // Logs that the win notice request failed. The VolleyError is not inspected.
        long startTime=System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1685342798670L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendLossNotice() {
        long startTime=System.currentTimeMillis();
        // Same guard as the win notice: a loss URL is required, and the loader must be in bidding
        // mode.
        if(lossNoticeUrl != null && isBiddingMode()) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The status is 2 by default. It becomes 2000 when the parent stratify group has
            // finished, or when this loader has timed out.
            int adStatus = 2;
            AdLoaderStratifyGroup parentAdLoaderStrategy = getParentAdLoaderStratifyGroup();
            if (parentAdLoaderStrategy != null && parentAdLoaderStrategy.isFinished()) {
                adStatus = 2000;
            } else if (isTimeOut) {
                adStatus = 2000;
            }

            // 按胜出广告源类型确定上报的渠道码，未匹配时为 10001
            int apiCode = 10001;
            // With no winner the code stays 10001. Otherwise the winner's source type is compared
            // in order, and the first match wins. A null source type would throw at equals.
            if (winnerLoader != null) {
                String sourceType = winnerLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    apiCode = 1;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    apiCode = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    apiCode = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    apiCode = 4;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    apiCode = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    apiCode = 6;
                }
            }

            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adStatus +
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + CODE_PLACEHOLDER +StringDecoder.decode(new byte[]{}, new byte[]{})
                    + apiCode);
            // The loss notice sends winPrice as a whole number. Unlike the win notice, it is not
            // multiplied by 100.
            int ecpmByProperty = winPrice;
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmByProperty);

            String encryptPrice = AesUtil.encryptAes(((SigmobSource)getSource()).getSigmobAppKey(), String.valueOf(ecpmByProperty));

            // The three replacements are chained, and each replaces every occurrence of its token.
            // The field keeps the filled URL afterwards.
            lossNoticeUrl=lossNoticeUrl.replace(SIGN_KEY_PLACEHOLDER, encryptPrice)
                   .replace(STATUS_PLACEHOLDER, String.valueOf(adStatus))
                   .replace(CODE_PLACEHOLDER, String.valueOf(apiCode));

            AppLogger.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+lossNoticeUrl);
            // 构建请求
            ((NetRequestBuilder) NetRequestBuilder.create(AdContextHolder.getContext()).setUrl(lossNoticeUrl)
                    .setSuccessListener(response -> onNotifyResponse(response))
                    .setErrorListener(e -> onNotifyError(e))
                    .build())
                    .request();
        }
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1685342798670L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 竞价失败结果，上报成功
     */
    private void onNotifyResponse(String s) {
        // Logs the loss notice response and ignores its body.
        long startTime=System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1685342798670L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 竞价失败结果，上报失败
     */
    private void onNotifyError(VolleyError e) {
        // Logs that the loss notice request failed, with no retry.
        long startTime=System.currentTimeMillis();
        AppLogger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1685342798670L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * eCPM is reported as calculable only in bidding mode, when the price comes from the bid
     * reply.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime=System.currentTimeMillis();
        boolean biddingMode = isBiddingMode();
        long elapsed=System.currentTimeMillis()-startTime;
        if(elapsed>1685342798670L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return biddingMode;
    }
}
