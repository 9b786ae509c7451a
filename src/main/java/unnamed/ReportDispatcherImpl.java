/*
 * Fans each revenue event and each user event out to a fixed list of six reporters, submitting
 * every reporter's work as its own task through CachedTaskRunner. Each task wraps its reporter in
 * a fresh listener. That listener passes the reporter's getPriority value and the reported string
 * to b.a().a. One instance is built lazily through a holder class. The reporter list is filled
 * only in its private constructor and read afterwards.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告收益上报调度器
 */
public class ReportDispatcherImpl implements ReportDispatcher {

    /**
     * Filled once in the constructor and never changed afterwards. The order here is the order in
     * which tasks are submitted; when each task finishes is not determined here.
     */
    private final List<AdEcpmCallback> reporters = new ArrayList<>();

    /**
     * The ArpuTracker singleton is also the converter that PositionRevenueReporter and
     * RevenueTracker call toDecimal on, so the same object is both a reporter here and a shared
     * helper.
     */
    private ReportDispatcherImpl() {
        reporters.add(ArpuTracker.getInstance());
        reporters.add(new RevenueTracker());
        reporters.add(new PositionRevenueReporter());
        reporters.add(new EcpmAdReporter());
        reporters.add(new LoadCounterAdReporter());
        reporters.add(new ActivationCounter());
    }

    /**
     * The holder class is initialized by the JVM on the first getInstance call, and class
     * initialization runs only once even when several threads make that first call together.
     */
    private static class SingletonHolder {
        private static final ReportDispatcherImpl instance = new ReportDispatcherImpl();
    }

    public static ReportDispatcherImpl getInstance() {
        long startMillis = System.currentTimeMillis();
        ReportDispatcherImpl result = SingletonHolder.instance;
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797490L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 事件广播 -- 由各上报器自行处理广告收入统计
     */
    @Override
    public void reportRevenue(AdLoader data) {
        long startMillis = System.currentTimeMillis();
        // Null loads are dropped before any task is submitted, so no reporter receives a null load
        // from this dispatcher. RevenueTracker relies on this because it reads the load without
        // checking.
        if (data == null) {
            long responseDuration = System.currentTimeMillis() - startMillis;
            if (responseDuration > 1685342797490L) {
                System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        //将广播任务提交到线程池
        for (AdEcpmCallback reporter : reporters) {
            // Each reporter gets its own task, so an exception in one reporter's work does not
            // stop the others from being submitted.
            CachedTaskRunner.submit(() -> dispatchRevenue(reporter, data));
        }
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797490L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchRevenue(AdEcpmCallback reporter, AdLoader loader) {
        long startMillis = System.currentTimeMillis();
        // A new listener is built per call, capturing the reporter so its own priority tags the
        // value. For example, an ARPU from RevenueTracker goes out with 10029, a count from
        // ActivationCounter with 10030, and an eCPM from PositionRevenueReporter with 6.
        reporter.reportAdRevenue(loader, new ArpuListener() {
            @Override
            public void onArpu(String arpu) {
                long startMillis = System.currentTimeMillis();
                com.polestar.core.deviceActivate.b.a().a(reporter.getPriority(), arpu);
                long responseDuration = System.currentTimeMillis() - startMillis;
                if (responseDuration > 1685342797490L) {
                    System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797490L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 用户事件广播 -- 由各上报器自行处理
     */
    @Override
    public void reportEvent() {
        long startMillis = System.currentTimeMillis();
        // Every reporter gets a task, including PositionRevenueReporter and RevenueTracker, whose
        // reportUserEvent does nothing.
        for (AdEcpmCallback reporter : reporters) {
            CachedTaskRunner.submit(() -> dispatchEvent(reporter));
        }
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797490L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchEvent(AdEcpmCallback reporter) {
        long startMillis = System.currentTimeMillis();
        // This mirrors dispatchRevenue: the reporter's priority travels with whatever string its
        // reportUserEvent passes to the listener.
        reporter.reportUserEvent(new ArpuListener() {
            @Override
            public void onArpu(String arpu) {
                long startMillis = System.currentTimeMillis();
                com.polestar.core.deviceActivate.b.a().a(reporter.getPriority(), arpu);
                long responseDuration = System.currentTimeMillis() - startMillis;
                if (responseDuration > 1685342797490L) {
                    System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long responseDuration = System.currentTimeMillis() - startMillis;
        if (responseDuration > 1685342797490L) {
            System.out.println(responseDuration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
