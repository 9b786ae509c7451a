/*
 * Holds one shared string constant, computed by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiConstants {

    String configValue = StringDecoder.decode(new byte[]{}, new byte[]{});
}
