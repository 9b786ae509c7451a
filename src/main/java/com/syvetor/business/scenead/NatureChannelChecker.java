/*
 * Answers the SDK's nature prejudge callback, deciding whether this install counts as a natural
 * channel. A shared static Boolean acts as a three-state cache: null means unknown. The cache is
 * filled either by setCachedNature from elsewhere or from user preferences when AppConfig reports
 * a preference. judgeNature runs ensureNatureLoaded first. It then reports true if the cache holds
 * true, and otherwise passes on the SDK bean's own isNatureChannel value. Constructing a checker
 * resets the cache to null.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.deviceActivate.PrejudgeNatureBean;

import unnamed.NaturePrejudgeCallback;

public class NatureChannelChecker implements NaturePrejudgeCallback {

    /**
     * Shared by every instance and by static callers; null means not yet known.
     */
    public static Boolean natureChannelCache = null;

    /**
     * Any value stored by setCachedNature before this constructor runs is discarded here.
     */
    public NatureChannelChecker() {
        natureChannelCache = null;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
          StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void judgeNature(PrejudgeNatureBean prejudgeNatureBean, PrejudgeResult prejudgeResult) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
          StringDecoder.decode(new byte[]{}, new byte[]{}) + (natureChannelCache == null));
        ensureNatureLoaded();
        Boolean cached = natureChannelCache;
        // Only a cached true overrides the SDK. A cached false or a still-null cache falls through
        // to prejudgeNatureBean.isNatureChannel.
        if (cached != null && cached) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}));
            prejudgeResult.onResult(true);// 如果缓存true认为是自然量
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + prejudgeNatureBean.isNatureChannel);
            prejudgeResult.onResult(prejudgeNatureBean.isNatureChannel);
        }
    }

    /**
     * Ensures that the nature channel value is loaded.
     */
    public void ensureNatureLoaded() {
        // With no preference, this blocks the calling thread, polling up to 20 times at 50 ms
        // (about one second in total) for setCachedNature to be called. If nothing arrives, the
        // cache stays null.
        if (!AppConfig.getInstance().hasPreference()) {
            int i = 0;
            while (natureChannelCache == null && i < 20) {
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    Thread.sleep(50);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannelCache);
        } else {
            // The preference is read only while the cache is null, defaulting to false when the
            // key is absent; later calls reuse the cached value.
            if (natureChannelCache == null) {
                natureChannelCache = PrefsHelper.getUserPrefs(AppHelper.getApplication())
                        .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannelCache);
        }
    }


    public static void setCachedNature(boolean cached) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
          StringDecoder.decode(new byte[]{}, new byte[]{}) + cached);
        natureChannelCache = cached;
    }
}
