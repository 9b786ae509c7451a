/*
 * Handles one action type of a JSON command: canHandle parses the string and compares its action
 * field with one decoded value. On a match it starts the activity class returned by j.b().aX() in
 * a new task. It returns false for an empty or different action and when parsing or starting
 * throws, and true otherwise, even when no activity class is available.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ActivityLauncher extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonObj) {
        long begin = System.currentTimeMillis();
        try {
            String action = new JSONObject(jsonObj).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString yields an empty string for an absent key, so the isEmpty test rejects a
            // command without an action before the equality check.
            if(TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                // Elapsed milliseconds since begin are printed with a decoded suffix only when
                // they exceed the long constant, and the same check runs before every return.
                long interval = System.currentTimeMillis() - begin;
                if(interval > 1685342797495L){
                    System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // The action is still treated as handled when no target activity is configured
            if(com.polestar.core.adcore.core.j.b() != null && com.polestar.core.adcore.core.j.b().aX() != null) {
                Intent intent = new Intent(context, com.polestar.core.adcore.core.j.b().aX());
                // Without FLAG_ACTIVITY_NEW_TASK, Android refuses to start an activity from a
                // context that is not itself an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            long interval = System.currentTimeMillis() - begin;
            if(interval > 1685342797495L){
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long interval = System.currentTimeMillis() - begin;
        if(interval > 1685342797495L){
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
