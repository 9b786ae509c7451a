/*
 * Groups string constants as interface fields, each computed by StringDecoder.decode when its
 * interface is initialized. Two keys sit directly on ConfigKeys3, one sits in ExtraKeys, and
 * EventKeys holds twenty-eight event keys. Interface fields are implicitly public, static and
 * final, so any class reads them as ConfigKeys3.primaryKey or ConfigKeys3.EventKeys.eventKeyA.
 * Because the values are method results, not compile-time constants, each nested interface is
 * initialized separately, on the first read of one of its own fields.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys3 {
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Its single key is computed only when innerKey is first read, independent of the outer keys.
     */
    interface ExtraKeys {
        String innerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reading any one of these fields initializes the whole interface, so all twenty-eight decode
     * calls run together at that first access.
     */
    interface EventKeys {
        String eventKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyM = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyP = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyU = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyV = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyW = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyZ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyAltA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKeyAltB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
