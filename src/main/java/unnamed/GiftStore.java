/*
 * Defines per-user gift state: an enabled flag, a saved timestamp, a stored set of seen gift ids
 * used to count unseen ones, a token lookup, and a record of gift ids with a membership check.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface GiftStore {

    /*
     * 是否启用礼包功能
     */
    void setEnabled(boolean enabled);

    boolean isEnabled();

    /**
     * 保存当前时间
     */
    void saveCurrentTime();

    /**
     * 查询未看礼包数量
     */
    int countUnseen(Set<String> set);

    /**
     * 保存已看礼包列表
     */
    void saveSet(Set<String> set);

    /**
     * 获取保存的token
     */
    String getToken();

    /**
     * 存储礼包id
     */
    void addRecord(String giftId);

    /**
     * 存在不存在？
     */
    boolean contains2(String giftId);

    /**
     * Like all interface fields these are implicitly public static final, and they are computed
     * when GiftStore is initialized.
     */
    static final String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});

}
