/*
 * Loads remote media into views, choosing between Glide and Lottie by the end of the lowercased
 * URL. loadImage passes a size of 0×0 to loadImageSized, which means no size override. loadMedia
 * sends the two animation suffixes to Lottie with endless looping and sends every other URL to
 * loadImage, since a LottieAnimationView is also an ImageView. The Lottie helpers all end in
 * loadLottieFromUrl, except that loadLottieWithCallback falls back to Glide when no animation URL
 * is given. Lottie results reach the optional LoadCallback through notifySuccess and
 * notifyFailure. The three suffix constants are decoded once and shared by every method.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import unnamed.AsyncRunner;

/**
 * 图片加载
 */
public class ImageLoader {
    /**
     * Suffixes are compared with url.toLowerCase(), so a suffix containing an uppercase letter
     * could never match.
     */
    private static final String diskCacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{}), animationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{}), extraAnimationSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * @param mContext  上下文
     * @param imageView 显示图片的控件
     * @param url       图片的地址
     */

    public static void loadImage(Context mContext, ImageView imageView, String url) {
        // A width and height of 0 fail the positive-size test in loadImageSized, so Glide sizes
        // the image from the target view.
        loadImageSized(mContext, imageView, url, 0, 0);
    }

    /**
     * @param mContext  上下文
     * @param imageView 显示图片的控件
     * @param url       图片路径
     */
    public static void loadImageWithFallback(Context mContext, ImageView imageView, String url, int iconRes) {

        // An empty URL or a null view returns silently, so the view keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (imageView == null) {
            return;
        }

        // URLs ending in diskCacheSuffix cache only the fetched source data
        // (DiskCacheStrategy.DATA) and get no error image. All other URLs use Glide's default
        // caching and show iconRes on error or on a null model.
        if (url.toLowerCase().endsWith(diskCacheSuffix)) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            Glide.with(mContext)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .error(iconRes)
                    .fallback(iconRes);

            Glide.with(mContext)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }

    }

    /**
     * A size override is applied only when both sides are positive. For example, 200×100 decodes
     * at 200×100, while 200×0 ignores both values.
     */
    public static void loadImageSized(Context mContext, ImageView imageView, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (imageView == null) {
            return;
        }

        if (url.toLowerCase().endsWith(diskCacheSuffix)) {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            // The same positive-size rule applies on both branches, so only the caching strategy
            // differs between them.
            if (width > 0 && height > 0) {
                requestOptions = requestOptions.override(width, height);
            }

            Glide.with(mContext)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions();

            if (width > 0 && height > 0) {
                requestOptions = requestOptions.override(width, height);
            }

            Glide.with(mContext)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * @param mContext         上下文
     * @param lottieAnimation  控件
     * @param lottieUrlOrGifOp 图片或者动画的地址
     */
    public static void loadMedia(Context mContext, LottieAnimationView lottieAnimation, String lottieUrlOrGifOp) {

        // A null or empty address, or a null view, returns before anything is loaded.
        if (TextUtils.isEmpty(lottieUrlOrGifOp)) {
            return;
        }

        if (lottieAnimation == null) {
            return;
        }

        // Lottie 动画
        if (lottieUrlOrGifOp.toLowerCase().endsWith(animationSuffix)) {
            // Both animation suffixes take the same steps: a repeat count of -1 loops forever, and
            // playback is requested at once while the URL is still being fetched.
            lottieAnimation.setAnimationFromUrl(lottieUrlOrGifOp);
            lottieAnimation.setRepeatCount(-1);
            lottieAnimation.playAnimation();
        } else if (lottieUrlOrGifOp.toLowerCase().endsWith(extraAnimationSuffix)) {
            lottieAnimation.setAnimationFromUrl(lottieUrlOrGifOp);
            lottieAnimation.setRepeatCount(-1);
            lottieAnimation.playAnimation();
        }
        // Picture
        else {
            // The Lottie view is passed as a plain ImageView, so Glide draws a static image on it
            // with no size override.
            loadImage(mContext, lottieAnimation, lottieUrlOrGifOp);
        }
    }

    public static void loadLottie(LottieAnimationView lottieAnimation, String lottieUrl) {
        // Null listeners mean nothing is attached; loadLottieFromUrl skips each null one.
        loadLottieFromUrl(lottieAnimation, lottieUrl, null, null);
    }

    public static void loadLottieWithFallback(LottieAnimationView lottieAnimation, String lottieUrl, String fallbackUrl) {
        // With a null callback, notifySuccess, notifyFailure and the Glide listener all check for
        // null, so load results are not reported.
        loadLottieWithCallback(lottieAnimation, lottieUrl, fallbackUrl, null);
    }

    public static void loadLottieWithCallback(LottieAnimationView lottieAnimation, String lottieUrl, String fallbackUrl, LoadCallback mCallback) {
        if (!TextUtils.isEmpty(lottieUrl)) {
            // The lambdas turn Lottie's composition and Throwable results into the argument-free
            // onSuccess and onFailure calls, dropping the payloads.
            loadLottieFromUrl(lottieAnimation, lottieUrl,
                    lottieComposition -> notifySuccess(mCallback, lottieComposition),
                    throwable -> notifyFailure(mCallback, throwable)
            );
            // Returning here keeps Glide from also loading fallbackUrl into the same view while
            // the animation loads.
            return;
        }
        // 没有动画地址时，用 Glide 加载备用图片
        Glide.with(lottieAnimation.getContext())
                .load(fallbackUrl)
                .priority(Priority.IMMEDIATE)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        if (mCallback != null)
                            mCallback.onFailure();
                        // Returning false lets Glide go on to apply its error handling to the
                        // view; returning true would mark the failure as already handled.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target1, DataSource dataSource, boolean isFirstResource) {
                        if (mCallback != null)
                            mCallback.onSuccess();
                        // Returning false lets Glide still set the loaded image on the view after
                        // the callback runs.
                        return false;
                    }
                })
                .into(lottieAnimation);
    }

    /**
     * The composition is ignored; only success is signalled.
     */
    private static void notifySuccess(LoadCallback callback, LottieComposition composition) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The throwable is dropped, so callers learn only that loading failed.
     */
    private static void notifyFailure(LoadCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * 从网络URL加载 Lottie 动画
     *
     * @param lottieAnimation  Lottie动画视图
     * @param lottieUrl        Lottie动画的URL
     * @param compositionCallback 加载完成的回调（可选）
     * @param throwableConsumer   加载失败的回调（可选）
     */
    public static void loadLottieFromUrl(LottieAnimationView lottieAnimation, String lottieUrl,
                                         LottieOnCompositionLoadedListener compositionCallback, LottieListener<Throwable> throwableConsumer) {
        // A null view returns here without calling either listener, so callers of
        // loadLottieWithCallback get no result in that case.
        if (TextUtils.isEmpty(lottieUrl) || lottieAnimation == null) {
            return;
        }

        // 使用 LottieAnimationView 的 setAnimationFromUrl 方法加载网络动画
        lottieAnimation.setAnimationFromUrl(lottieUrl);

        // 设置加载失败的回调
        if (throwableConsumer != null) {
            // The failure listener is set, while the composition listener below is added, so
            // repeated calls on one view can build up composition listeners.
            lottieAnimation.setFailureListener(throwableConsumer);
        }

        // 设置加载完成的回调
        if (compositionCallback != null) {
            lottieAnimation.addLottieOnCompositionLoadedListener(compositionCallback);
        }

        // Looping and playback are set right away; visible playback starts once the composition
        // arrives.
        lottieAnimation.setRepeatCount(-1);
        lottieAnimation.playAnimation();
    }

    /**
     * @param lottieUrl 动画URL
     */
    public static void removeLottieCache(String lottieUrl) {
        LottieCompositionFactory.clearCache(AppHelper.getApplication());
    }

    /**
     * 同步获取动画并设置
     *
     * @param lottieAnimation Lottie动画视图
     * @param lottieUrl       动画URL
     */
    public static void loadLottieComposition(LottieAnimationView lottieAnimation, String lottieUrl) {
        // fromUrlSync blocks the calling thread until the download finishes. Any exception from
        // the fetch or from setting the composition is caught and only printed, so the caller gets
        // no failure signal.
        try {
            // 直接获取 LottieComposition
            LottieComposition composition = LottieCompositionFactory.fromUrlSync(AppHelper.getApplication(), lottieUrl).getValue();
            // 直接设置到动画视图
            lottieAnimation.setComposition(composition);
            // Unlike the other paths, this one does not set a repeat count, so the view's current
            // repeat setting applies.
            lottieAnimation.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void loadRemoteLottie(LottieAnimationView lottieAnimation, String url) {
        // The network work runs through AsyncRunner.runInBackground so the HTTP request is made
        // away from the calling thread.
        AsyncRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.connect();
                    // Only a response that has no error stream and a 200 status is handled; any
                    // other response does nothing, and the view stays unchanged.
                    if (connection.getErrorStream() == null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        String contentType = connection.getContentType();
                        if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // 处理ZIP文件
                            InputStream inputStream = connection.getInputStream();
                            ZipInputStream stream = new ZipInputStream(inputStream);
                            // Only a result listener is added to the zip task. Passing a null
                            // cache key means this composition is not stored in Lottie's cache.
                            LottieCompositionFactory.fromZipStream(stream, null).addListener(new LottieListener() {
                                @Override
                                public void onResult(Object o) {
                                    // The raw LottieListener hands back an Object, so the result
                                    // is cast before it is applied.
                                    applyComposition((LottieComposition) o);
                                }

                                public void applyComposition(LottieComposition result) {
                                    lottieAnimation.setComposition(result);
                                    lottieAnimation.setRepeatCount(-1);
                                    lottieAnimation.playAnimation();
                                    // The zip stream, input stream and connection are closed only
                                    // here, after the composition has been read from them.
                                    try {
                                        stream.close();
                                        inputStream.close();
                                        connection.disconnect();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // 直接按URL加载动画
                            lottieAnimation.setAnimationFromUrl(url);
                            lottieAnimation.setRepeatCount(-1);
                            lottieAnimation.playAnimation();
                            // The connection was needed only to read the content type; Lottie
                            // fetches the URL again on its own.
                            connection.disconnect();
                        }
                    }
                } catch (IOException e) {
                    // Network errors are only printed; nothing is retried or reported to the view.
                    e.printStackTrace();
                }
            }
        });
    }
}
