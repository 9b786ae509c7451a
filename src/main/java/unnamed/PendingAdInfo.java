/*
 * Holds what the install checker persists for one tracked package: the package name, the click
 * time in milliseconds and the ad bean as a JSON string. Gson writes and reads it as a value in
 * the checker's stored map, and isExpired decides when the checker gives up on it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvetor.vipgift.StringDecoder;

public class PendingAdInfo {

    /**
     * Stored under the JSON key adAppPackageName instead of the field name. Changing the
     * annotation would stop records saved under that key from loading this field.
     */
    @SerializedName("adAppPackageName")
    private String appPackageName;

    @SerializedName("clickTime")
    private long clickTime;
    /**
     * Without an annotation, Gson uses the field name as the JSON key. If the stored JSON lacks
     * it, the field stays null, and the checker then removes the installed record without
     * reporting it.
     */
    private String statisticsJson;

    public String getAppPackageName() {
        long j = System.currentTimeMillis();
        String tmp = appPackageName;
        long diff = System.currentTimeMillis() - j;
        if (diff > 1685342797377L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void setAppPackageName(String appPackageName) {
        long j = System.currentTimeMillis();
        this.appPackageName = appPackageName;
        long diff = System.currentTimeMillis() - j;
        if (diff > 1685342797377L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long j = System.currentTimeMillis();
        long tmp = clickTime;
        long diff = System.currentTimeMillis() - j;
        if (diff > 1685342797377L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void setClickTime(long clickTime) {
        long j = System.currentTimeMillis();
        this.clickTime = clickTime;
        long diff = System.currentTimeMillis() - j;
        if (diff > 1685342797377L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getStatisticsJson() {
        long j = System.currentTimeMillis();
        String tmp = statisticsJson;
        long diff = System.currentTimeMillis() - j;
        if (diff > 1685342797377L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public void setStatisticsJson(String statisticsJson) {
        long j = System.currentTimeMillis();
        this.statisticsJson = statisticsJson;
        long diff = System.currentTimeMillis() - j;
        if (diff > 1685342797377L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A record expires three days after the click.
     */
    public boolean isExpired() {
        long j = System.currentTimeMillis();
        // 3 * 24 * 3600 * 1000 = 259,200,000 ms, which fits in an int. A click at time T counts as
        // expired from T + 259,200,000 onward, inclusive, and a clickTime of 0 makes the record
        // expired at once.
        boolean r = System.currentTimeMillis() - this.clickTime >= 3 * 24 * 3600 * 1000;
        long diff = System.currentTimeMillis() - j;
        if (diff > 1685342797377L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public String toString() {
        long j = System.currentTimeMillis();
        // Lists only the package name and click time; the statistics JSON is left out.
        String tmp = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                appPackageName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                clickTime +
                '}';
        long diff = System.currentTimeMillis() - j;
        if (diff > 1685342797377L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }
}
