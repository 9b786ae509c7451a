/*
 * Wraps an ad statistics bean together with the moment it was captured, so the install checker can
 * track that bean's package name. Instances come only from create, which rejects beans without a
 * package name.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdInstallRecord {
    private final long createTime;


    private final String packageName;
    public final StatisticsAdBean bean;

    /**
     * Returns null instead of a record when the bean is null or its package name is null or empty,
     * so callers must check the result. A returned record's create time is the current wall-clock
     * time in milliseconds.
     */
    public static AdInstallRecord create(StatisticsAdBean bean){
        long j0 = System.currentTimeMillis();
        if(bean == null){
            long diff = System.currentTimeMillis() - j0;
            if(diff > 1685342797378L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        if(TextUtils.isEmpty(bean.getAdAppPackageName())){
            long diff = System.currentTimeMillis() - j0;
            if(diff > 1685342797378L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        AdInstallRecord r =  new AdInstallRecord(bean, System.currentTimeMillis());
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797378L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    private AdInstallRecord(StatisticsAdBean bean, long createTime) {
        this.createTime = createTime;
        // The package name is read once here, so later changes to the bean's package name do not
        // change this record's key.
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long j0 = System.currentTimeMillis();
        String tmp = packageName;
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797378L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tmp;

    }

    public long getCreateTime() {
        long j0 = System.currentTimeMillis();
        long tmp = createTime;
        long diff = System.currentTimeMillis() - j0;
        if(diff > 1685342797378L) System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tmp;
    }
}
