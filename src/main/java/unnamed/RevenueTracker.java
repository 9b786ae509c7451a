/*
 * Keeps running totals of ad shows and accumulated eCPM for users attributed within the last 24
 * hours. From the eCPM total it derives an ARPU, and it reports that ARPU to the listener whenever
 * it changes. The totals are loaded from a JSON string in an MMKV store at construction, changed
 * only inside applyEcpm under a write lock, and saved back as JSON through RevenueStats after
 * every update. reportAdRevenue passes the load's position id and eCPM to reportEcpm. reportEcpm
 * applies the 24-hour check and has ArpuTracker convert the eCPM, then its callback runs
 * applyEcpm. User events are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RevenueTracker implements AdEcpmCallback {

    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATS_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    //线程锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    //存储当前的统计数据
    private final MMKV store = com.polestar.core.base.utils.d.a(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    //广告展示次数 -- 由存储的统计数据加载
    private int showCount = 0;
    //累计的eCPM和ARPU -- 由存储的统计数据加载
    private BigDecimal accumulativeEcpm, accumulativeArpu;

    /**
     * With no stored stats, an empty string, or a parse result of null, showCount stays 0 and both
     * totals start at zero.
     */
    public RevenueTracker() {
        //初始化
        //加载数据
        String revenueStats = store.decodeString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(revenueStats)) {
            RevenueStats temp = JSON.parseObject(revenueStats, RevenueStats.class);
            if (temp != null) {
                showCount = temp.showCount;
                // The totals are stored as decimal strings, so new BigDecimal(String) restores
                // exactly the digits that were saved.
                accumulativeEcpm = new BigDecimal(temp.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(temp.accumulativeArpu);
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * 更新广告收入 -- 所有广告位的收益都参与统计
     */
    @Override
    public void reportAdRevenue(AdLoader loader, ArpuListener arpuListener) {
        long startMillis = System.currentTimeMillis();
        // The load is used without a null check; the dispatcher's null filter is what keeps this
        // call from failing.
        reportEcpm(loader.getPositionId(), loader.getEcpm(), arpuListener);
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797489L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportUserEvent(ArpuListener arpuListener) {
        long startMillis = System.currentTimeMillis();
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797489L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报eCPM - 只统计24h内的数据
     */
    private void reportEcpm(String positionId, double ecpmValue, ArpuListener arpuListener) {
        long startMillis = System.currentTimeMillis();
        //判断是否是24h内新注册用户
        IUserService userService = com.polestar.core.base.services.a.a(IUserService.class);
        // If the lookup yields null, the window check is skipped here and the value still goes on
        // to applyEcpm, which then updates and saves the totals but reports nothing.
        if (userService != null) {
            long activate_time = userService.getUserAttributionTime();
            // This is the same 24-hour window as in ActivationCounter: 86,400,000 ms since
            // attribution, with older users logged and dropped before any conversion.
            boolean newUser = System.currentTimeMillis() - activate_time <= 86_400_000L;
            if (!newUser) {
                AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long responseDuration = System.currentTimeMillis() - startMillis;
                if (responseDuration > 1685342797489L) {
                    System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // userService is passed along so applyEcpm can check the window again when the converted
        // value is applied, rather than only when it arrived.
        ArpuTracker.getInstance().toDecimal(ecpmValue, data -> applyEcpm(positionId, userService, arpuListener, data));
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797489L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds one show and the given eCPM to the totals, recomputes the ARPU, reports it if the user
     * is still in the window and the value changed, then stores all three values. Everything,
     * including the listener call, runs under the write lock.
     */
    private void applyEcpm(String positionId, IUserService userService, ArpuListener arpuListener, BigDecimal ecpm) {
        long startMillis = System.currentTimeMillis();
        lock.writeLock().lock(); // 获取写锁
        try {
            //更新数据
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId);
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + showCount);
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());
            // showCount is only logged and saved; it does not enter the ARPU calculation.
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
//              计算新的arup
            BigDecimal arup = (accumulativeEcpm.multiply(BigDecimal.valueOf(100))).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + arup.toString());

            // 若ARPU变化则上报
            if (userService != null) {
                long activate_time = userService.getUserAttributionTime();
                boolean newUser = System.currentTimeMillis() - activate_time <= 86_400_000L;
                if (newUser) {
                    // compareTo ignores scale, so 1.230 and 1.23 count as equal. From a fresh
                    // state (total 0) an eCPM of 5 gives 0.500, which differs from 0 and is
                    // reported.
                    if (arup.compareTo(accumulativeArpu) != 0) {
                        AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (arpuListener != null) {
                            arpuListener.onArpu(arup.toString());
                        }
                    }
                } else {
                    // If the window closed between reportEcpm's check and this point, the totals
                    // below are still updated and saved, but nothing is reported.
                    AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The ARPU is stored whether or not it was reported, so the next change is measured
            // against this value rather than the last one sent.
            accumulativeArpu = arup;
            //保存统计数据
            String revenueStats = RevenueStats.serialize(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            // The full stats are written on every update, so a restart resumes from the latest
            // totals through the constructor.
            store.encode(STATS_KEY, revenueStats);
        } catch (Throwable throwable) {
            // Together with the unlock after the try, this releases the write lock exactly once on
            // each exit path. The exception is then rethrown, leaving totals that were changed in
            // memory but possibly not saved.
            lock.writeLock().unlock(); // 释放写锁
            long responseDuration = System.currentTimeMillis() - startMillis;
            if (responseDuration > 1685342797489L) {
                System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw throwable;
        }
        lock.writeLock().unlock(); // 释放写锁
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797489L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long startMillis = System.currentTimeMillis();
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797489L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The dispatcher sends 10029 along with every ARPU this reporter reports.
        return 10029;
    }

    /**
     * 数据实体类
     */
    private static class RevenueStats {
        //显示次数
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        //累计ecpm
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        //累计arpu
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * The JSONField names make the stored JSON use currentAdShowCount, accumulativeEcpm and
         * accumulativeARPU, which are the names the constructor's parseObject reads back.
         */
        public static String serialize(int showCount, String accumulativeEcpm, String accumulativeArpu) {
            long startTime = System.currentTimeMillis();
            RevenueStats object = new RevenueStats();
            object.showCount = showCount;
            object.accumulativeEcpm = accumulativeEcpm;
            object.accumulativeArpu = accumulativeArpu;
            String value = JSON.toJSONString(object);
            long executeTime = System.currentTimeMillis() - startTime;
            if (executeTime > 1685342797489L) {
                System.out.println(executeTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
    }
}
