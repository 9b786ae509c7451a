/*
 * Reward-video variant of GdtRewardVideoWorker. It passes every constructor argument to the parent
 * unchanged and overrides only getAdSourceType to return AdSourceType.REWARD_VIDEO, so its
 * behaviour differs from the parent solely in the reported source type.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class RewardVideoAdWorker extends GdtRewardVideoWorker {

    public RewardVideoAdWorker(Context ctx, AdSource sdk, PositionConfigBean.PositionConfigItem sdkPositionIds, IAdListener listener, AdWorkerParams params, String cacheKey) {
        super(ctx, sdk, sdkPositionIds, listener, params, cacheKey);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

}
