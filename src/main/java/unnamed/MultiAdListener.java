/*
 * Fans each ad lifecycle callback out to an optional primary listener first, then to every
 * non-null entry of a list, in list order. The primary can be replaced at any time through its
 * setter, while the list reference is fixed at construction, and a null list means only the
 * primary is notified. Callbacks that exist only on IAdListener2 reach only targets that implement
 * it. The show-failure call without details is turned into the detailed one, so targets can
 * receive both variants.
 */
package unnamed;

import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.util.List;

public class MultiAdListener implements IAdListener2 {
    /**
     * Held as given, so later changes made to the caller's list affect who is notified. Null
     * entries are skipped rather than rejected.
     */
    private final List<IAdListener> listeners;
    /**
     * Notified before any list entry. May be null, in which case it is simply skipped.
     */
    private IAdListener primaryListener;

    public void setPrimaryListener(IAdListener primaryListener) {
        this.primaryListener = primaryListener;
    }

    public MultiAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    /**
     * Either argument may be null. Each callback null-checks both before dispatching.
     */
    public MultiAdListener(IAdListener primaryListener, List<IAdListener> listeners) {
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }

    /**
     * Every plain callback below follows this shape: primary first, then each non-null list entry.
     */
    @Override
    public void onAdLoaded() {
        if(primaryListener!=null) {
            primaryListener.onAdLoaded();
        }
        if(listeners!=null) {
            for(IAdListener listener : listeners) {
                if(listener!=null) {
                    listener.onAdLoaded();
                }
            }
        }
    }


    @Override
    public void onAdFailed(String error) {
        if(primaryListener!=null) {
            primaryListener.onAdFailed(error);
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null) {
                    listener.onAdFailed(error);
                }
            }
        }
    }

    @Override
    public void onAdClicked() {
        if(primaryListener!=null) {
            primaryListener.onAdClicked();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null) {
                    listener.onAdClicked();
                }
            }
        }
    }

    @Override
    public void onAdShowed() {
        if(primaryListener!=null) {
            primaryListener.onAdShowed();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null) {
                    listener.onAdShowed();
                }
            }
        }
    }

    /**
     * Wraps the detailless failure in an ErrorInfo with code -500 and an empty message. It then
     * delegates to the detailed overload, so both overloads share one dispatch path.
     */
    @Override
    public void onAdShowFailed() {
        ErrorInfo info = new ErrorInfo();
        info.setCode(-500);
        info.setMessage("");
        onAdShowFailed(info);
    }

    @Override
    public void onAdClosed() {
        if(primaryListener!=null) {
            primaryListener.onAdClosed();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null) {
                    listener.onAdClosed();
                }
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        if(primaryListener!=null) {
            primaryListener.onSkippedVideo();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null) {
                    listener.onSkippedVideo();
                }
            }
        }
    }

    @Override
    public void onVideoFinish() {
        if(primaryListener!=null) {
            primaryListener.onVideoFinish();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null) {
                    listener.onVideoFinish();
                }
            }
        }
    }

    @Override
    public void onStimulateSuccess() {
        if(primaryListener!=null) {
            primaryListener.onStimulateSuccess();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null) {
                    listener.onStimulateSuccess();
                }
            }
        }
    }

    /**
     * Plain IAdListener targets have no such method, so they are skipped silently.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        if(primaryListener!=null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onStimulateFail(errorInfo);
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onStimulateFail(errorInfo);
                }
            }
        }
    }

    @Override
    public void onRewardFinish() {
        if(primaryListener!=null) {
            primaryListener.onRewardFinish();
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null) {
                    listener.onRewardFinish();
                }
            }
        }
    }

    /**
     * An IAdListener2 target gets the detailed call followed by the detailless call, while a plain
     * IAdListener target gets only the detailless one. Neither call re-enters this wrapper, so it
     * does not loop.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        if(primaryListener!=null) {
            if(primaryListener instanceof IAdListener2) {
                ((IAdListener2) primaryListener).onAdShowFailed(errorInfo);
            }
            if(primaryListener!=null) {
                primaryListener.onAdShowFailed();
            }
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null) {
                    if(listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(errorInfo);
                    }
                    if(listener != null) {
                        listener.onAdShowFailed();
                    }
                }
            }
        }
    }

    /**
     * Like stimulate failure, this reaches only IAdListener2 targets, with the primary served
     * first.
     */
    @Override
    public void onAdExtraReward(com.polestar.core.adcore.core.bean.a rewardItem) {
        if(primaryListener!=null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onAdExtraReward(rewardItem);
        }
        if(listeners != null) {
            for(IAdListener listener : listeners) {
                if(listener!=null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdExtraReward(rewardItem);
                }
            }
        }
    }
}
