package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.TextUtils;

import com.polestar.core.adcore.core.SdkCore;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's start hands the device-identity service's query id to the SDK as the device's CDID. */
@RunWith(RobolectricTestRunner.class)
public class CdidManagerTest {

    @Test
    public void queryIdBecomesTheDevicesCdid() {
        List<String> results = new ArrayList<>();
        // the identity service's key comes with the SDK's configuration (from its console); the app hands none
        i config = new i() {
            {
                shuzilmAppKey = "console-key";
                initCallback = (InitCallback) (success, cdid) -> results.add(success + " " + cdid);
            }
        };
        j.b(RuntimeEnvironment.getApplication(), config);

        CdidManager.getInstance().init(RuntimeEnvironment.getApplication(), config);

        String cdid = SdkCore.getDeviceIdentity().getCdid();
        assertFalse(TextUtils.isEmpty(cdid));
        assertEquals(1, results.size());
        assertEquals("true " + cdid, results.get(0));
    }
}
