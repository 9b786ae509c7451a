/*
 * Base for a native ad view that wraps one network-specific ad object of type T and reports its
 * life cycle to an IAdListener. Subclasses load the ad and supply its content through the abstract
 * getters. The base passes show, click and show-failure events to UiThreadPoster. bindAdView first
 * calls the onBindView hook and then, 200 ms later on the main looper, registers click views
 * through registerClickViews. A registered flag lets onBindViews run only once per instance.
 * toJson packs the main text and image fields into one JSONObject.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.R;
import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdView<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected AdStyle style;
    /**
     * The network's ad object as passed to the constructor; subclasses read their content from it.
     */
    protected T data;
    protected IAdListener adListener;
    protected List<String> tagList;
    /**
     * Set by the first registerClickViews call and never cleared here, so onBindViews runs at most
     * once for the life of this view.
     */
    private boolean registered;
    /**
     * Bound to the main looper, so the delayed click collection runs on the main thread whatever
     * thread built this view; registerClickViews clears every pending message on it.
     */
    protected Handler handler;

    public BaseAdView(T data, IAdListener adListener) {
        this.data = data;
        // Goes through the setter, so a subclass override of setAdListener also sees the initial
        // listener.
        this.setAdListener(adListener);
        this.handler = new Handler(Looper.getMainLooper());
        this.registered = false;
    }

    /**
     * Subclasses fetch or prepare the ad here; nothing in this base class calls it.
     */
    public abstract void load();

    public void setStyle(AdStyle style) {
        long start = System.currentTimeMillis();
        this.style = style;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void showAd() {
        long start = System.currentTimeMillis();
        // The listener is not called inline; notifyAdShowed is handed to
        // UiThreadPoster.runOnUiThread, as clickAd and onShowFailed also do.
        UiThreadPoster.runOnUiThread(this::notifyAdShowed, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void notifyAdShowed() {
        long start = System.currentTimeMillis();
        // Without a listener the event is dropped, so showing or clicking before setAdListener is
        // harmless but unreported.
        if (this.adListener != null) {
            this.adListener.onAdShowed();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void clickAd() {
        long start = System.currentTimeMillis();
        UiThreadPoster.runOnUiThread(this::notifyAdClicked, false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void notifyAdClicked() {
        long start = System.currentTimeMillis();
        if (this.adListener != null) {
            this.adListener.onAdClicked();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onShowFailed(ErrorInfo message) {
        long start = System.currentTimeMillis();
        UiThreadPoster.runOnUiThread(() -> this.notifyShowFailed(message), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void notifyShowFailed(ErrorInfo error) {
        long start = System.currentTimeMillis();
        if (this.adListener != null) {
            // Only an IAdListener2 receives the ErrorInfo; a plain IAdListener gets the
            // no-argument callback and the error details are lost.
            if (this.adListener instanceof IAdListener2) {
                ((IAdListener2) this.adListener).onAdShowFailed(error);
            } else {
                this.adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void bindAdView(ViewGroup adContainer, View clicks) {
        long start = System.currentTimeMillis();
        this.onBindView(adContainer, clicks);
        // The 200 ms delay gives the caller a window to call registerClickViews with its own list.
        // If it does so at 50 ms, this pending task is removed and never runs; at 300 ms it has
        // already run, so the caller's call only logs a warning.
        this.handler.postDelayed(() -> this.collectClickViews(clicks, adContainer), 200L);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void collectClickViews(View mainClickView, ViewGroup container) {
        long start = System.currentTimeMillis();
        List<View> mClickViewList = new ArrayList<>();
        // The automatic registration covers only the single view given to bindAdView as the click
        // target.
        mClickViewList.add(mainClickView);
        registerClickViews(container, mClickViewList);
        AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void registerClickViews(ViewGroup adContainer, List<View> clicks) {
        long start = System.currentTimeMillis();
        // Clearing all callbacks with a null token drops the delayed collectClickViews task, so an
        // explicit registration wins over the automatic one. When this runs from inside that task,
        // nothing else is left pending.
        this.handler.removeCallbacksAndMessages(null); // remove callback before call
        // Guards against registering clicks twice; later calls leave the first click list in place
        // and only log.
        if (!this.registered) {
            this.registered = true;
            this.onBindViews(adContainer, clicks);
        } else {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IAdListener getAdListener() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this.adListener;
    }

    public void setAdListener(IAdListener adListener) {
        long start = System.currentTimeMillis();
        this.adListener = adListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Empty hook called at once by bindAdView, before any click registration; subclasses attach
     * the creative to the container here.
     */
    protected void onBindView(ViewGroup adContainer, View creativeClick) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Empty hook that receives the final click-view list; subclasses wire the network's click
     * tracking here.
     */
    protected void onBindViews(ViewGroup adContainer, List<View> creativeClick) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Content accessors that each subclass must read from its network ad object; toJson and
     * callers rely on them.
     */
    public abstract String getIconUrl();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getButtonText();

    public abstract List<String> getImageUrls();

    public abstract boolean isVideo();

    public abstract String getAppName2();

    public abstract String getAdTag();

    /**
     * This default, like getAdvertiser, getExtraText and findAdContainer, returns null, so callers
     * must treat null as "not provided" unless a subclass overrides it.
     */
    public String getCtaText() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public abstract View getAdView();

    public String getAdvertiser() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public String getExtraText() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /** The ad network's logo (source tag) URL; none unless the network gives one. */
    public String getSourceTag() {
        return null;
    }

    public JSONObject toJson() {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();

        try {
            // Keys come from StringDecoder. With org.json, putting a null value removes the key,
            // so a null title, description, button text or icon URL is simply absent from the
            // output.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getDescription());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getButtonText());
            // The image URL list is copied into a JSONArray, so later changes to the subclass's
            // list do not reach the returned object.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(this.getImageUrls()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getIconUrl());
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return json;
    }

    public abstract int getLayoutId();

    /**
     * Returns the shared view-tag id from the core R class; subclasses may override it to use
     * another id.
     */
    protected int getNativeRenderTag() {
        long start = System.currentTimeMillis();
        int tag = R.id.tag_native_render;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Default finds no container; subclasses that wrap the given container in a network view
     * override this.
     */
    protected ViewGroup findAdContainer(ViewGroup adContainer) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1685342797376L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

}
