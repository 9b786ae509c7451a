/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: loads and shows the ad of one ad position.
   z() loads: each source configured for the position (PositionConfigBean.get) is offered to the app's own loader
   factories (unnamed.AdLoaderFactory2/4/5 and unnamed.AdWorkerFactory, found by name so that this stand-in builds
   without them); the loaders they give run one after the other until one has an ad. The listener hears loaded, failed
   (no config, no loader, or no loader had an ad), shown, clicked, closed and the rewards, as the loader reports them.
   a(Activity) shows the loaded ad, O() destroys it. */
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.polestar.core.adcore.ad.controller.StatisticsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdWorker {

    /** The app's loader factories: class and static method (Context, AdSource, PositionConfigItem, IAdListener, AdWorkerParams, String). */
    private static final String[][] FACTORIES = {
            {"unnamed.AdLoaderFactory2", "createLoader"},
            {"unnamed.AdLoaderFactory4", "createAdLoader"},
            {"unnamed.AdLoaderFactory5", "createAdLoader"},
            {"unnamed.AdWorkerFactory", "createLoader"},
    };

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    private AdLoaderStratifyGroup group;
    private AdLoader loaded;
    private String failure;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void b(IAdListener listener) {
        this.listener = listener;
    }

    /** Loads the position's ad. */
    public void z() {
        if (group != null) {
            group.cancel();
        }
        loaded = null;
        failure = null;
        String positionId = request != null ? request.getAdPositionId() : null;
        PositionConfigBean config = positionId != null ? PositionConfigBean.get(positionId) : null;
        if (config == null || config.getAdConfig().isEmpty()) {
            fail("no ad configuration for position " + positionId);
            return;
        }
        List<PositionConfigBean.PositionConfigItem> items = new ArrayList<>(config.getAdConfig());
        String sceneAdId = UUID.randomUUID().toString();
        track("ad_request", null);
        group = new AdLoaderStratifyGroup(request, new AdLoaderStratifyGroup.Callback() {
            private int next;

            @Override
            public AdLoader nextLoader() {
                while (next < items.size()) {
                    PositionConfigBean.PositionConfigItem item = items.get(next++);
                    LoaderListener loaderListener = new LoaderListener();
                    AdLoader loader = createLoader(item, loaderListener, sceneAdId);
                    if (loader != null) {
                        loaderListener.loader = loader;
                        return loader;
                    }
                    failure = "no loader for source " + item.getSourceType() + ", ad type " + item.getAdType();
                }
                return null;
            }

            @Override
            public void onAllFailed() {
                fail(failure != null ? failure : "no ad for position " + positionId);
            }
        });
        group.next();
    }

    private AdLoader createLoader(PositionConfigBean.PositionConfigItem item, IAdListener loaderListener, String sceneAdId) {
        AdSource source = new AdSource(item.getSourceType());
        for (String[] factory : FACTORIES) {
            try {
                Method create = Class.forName(factory[0]).getMethod(factory[1], Context.class, AdSource.class,
                        PositionConfigBean.PositionConfigItem.class, IAdListener.class, AdWorkerParams.class, String.class);
                Object loader = create.invoke(null, context, source, item, loaderListener, params, sceneAdId);
                if (loader instanceof AdLoader) {
                    return (AdLoader) loader;
                }
            } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
                failure = "loader factory " + factory[0] + ": " + e;
            }
        }
        return null;
    }

    private void fail(String message) {
        failure = message;
        track("ad_load_fail", message);
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    /** Shows the loaded ad on the activity. */
    public void a(Activity activity) {
        if (loaded == null) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(-1, "no ad loaded"));
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        loaded.show(activity);
    }

    /** The loader that has the ad, or null. */
    public AdLoader L() {
        return loaded;
    }

    public AdWorkerParams N() {
        return params;
    }

    /** What is known of the loaded ad, or null. */
    public com.polestar.core.adcore.ad.data.b S() {
        if (loaded == null) {
            return null;
        }
        com.polestar.core.adcore.ad.data.b data = new com.polestar.core.adcore.ad.data.b();
        data.a(AdLoaderStratifyGroup.typeOf(loaded));
        data.b(loaded.getPositionId());
        data.a(loaded.getEcpm());
        data.d(request != null ? request.getAdPositionId() : null);
        return data;
    }

    /** Releases the shown ad; the worker may load again. */
    public void T() {
        if (loaded != null) {
            loaded.destroy();
            loaded = null;
        }
    }

    /** Destroys the worker's ad and stops its loading. */
    public void O() {
        if (group != null) {
            group.cancel();
        }
        T();
    }

    public void trackMGet() {
        track("ad_m_get", null);
    }

    public void trackMPrepare() {
        track("ad_m_prepare", null);
    }

    private void track(String event, String message) {
        try {
            JSONObject json = new JSONObject();
            json.put("position_id", request != null ? request.getAdPositionId() : null);
            if (loaded != null) {
                json.put("source", loaded.getSource() != null ? loaded.getSource().getSourceType() : null);
                json.put("ecpm", loaded.getEcpm());
            }
            if (message != null) {
                json.put("message", message);
            }
            StatisticsController.getInstance(context).upload(event, json);
        } catch (Exception e) {
            // statistics never stop an ad
        }
    }

    /** Hears one loader and hands on to the worker's listener. */
    private class LoaderListener implements IAdListener2 {

        AdLoader loader;

        @Override
        public void onAdLoaded() {
            if (loader == null || group == null || group.getCurrent() != loader || group.isFinished() && loaded != loader) {
                return;
            }
            loaded = loader;
            group.onLoaded(loader);
            track("ad_loaded", null);
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            failure = msg;
            if (group != null && loader != null && loaded != loader) {
                group.onLoaderFailed(loader);
            }
        }

        @Override
        public void onAdClicked() {
            track("ad_click", null);
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            track("ad_show", null);
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(com.polestar.core.adcore.core.bean.a rewardInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(rewardInfo);
            }
        }
    }
}
