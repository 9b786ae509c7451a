/*
 * Wraps a GlobalConfigBean given at construction. isAdFrequencyEnabled reports true only when the
 * config, its adFrequencyConfig and that object's field l equal 1.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigHolder {
    /**
     * May be null; isAdFrequencyEnabled treats that as disabled.
     */
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long a = System.currentTimeMillis();
        GlobalConfigBean globalConfigBean = this.config;
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797492L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return globalConfigBean;
    }

    public boolean isAdFrequencyEnabled() {
        long a = System.currentTimeMillis();
        boolean enabled = true;
        // A null anywhere on the path counts as disabled rather than throwing; an l of 0 or 2 also
        // yields false.
        if (getConfig() == null || getConfig().adFrequencyConfig == null || getConfig().adFrequencyConfig.l != 1) {
            enabled = false;
        }
        long j = System.currentTimeMillis() - a;
        if (j > 1685342797492L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }
}
