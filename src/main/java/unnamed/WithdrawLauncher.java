/*
 * On a JSON command whose action field equals one decoded value, asks the ISupportService instance
 * from services.a.a to open the withdraw screen with the given context. No other field is read.
 * Invalid JSON or any exception from the launch is printed and yields false. An empty or different
 * action also yields false without touching the service.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.polestar.core.base.services.ISupportService;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class WithdrawLauncher extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonObj) {
        long begin = System.currentTimeMillis();
        try {
            String action = new JSONObject(jsonObj).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The isEmpty check makes a command without an action key fail early, because
            // optString returns an empty string rather than null.
            if(TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                long interval = System.currentTimeMillis() - begin;
                if(interval > 1685342797494L){
                    System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Nothing from this call is checked, so the method returns true whenever it completes
            // without throwing.
            com.polestar.core.base.services.a.a(ISupportService.class).launchWithdrawActivity(context);

        } catch (Exception e) {
            e.printStackTrace();
            long interval = System.currentTimeMillis() - begin;
            if(interval > 1685342797494L){
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long interval = System.currentTimeMillis() - begin;
        if(interval > 1685342797494L){
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
