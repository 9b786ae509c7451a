/*
 * Turns a JSON command with a matching action into a started web view activity. canHandle reads a
 * nested parameter object and copies its template, title, URL, boolean and string options, and
 * position and ad IDs into Intent extras under decoded keys. It also adds the value e.b returns
 * for the URL and a SceneAdPath of the two IDs, the whole parameter object via
 * ActionRouter.putJsonExtra, and the raw URL via ActionRouter.putExtras. The template value then
 * picks the activity class. A wrong or empty action, a missing parameter object or any exception
 * returns false, while a started activity returns true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.polestar.core.adcore.web.CommonWebViewActivity;
import com.polestar.core.adcore.web.CommonWebViewStyle1Activity;
import com.polestar.core.base.common.ad.SceneAdPath;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class WebViewLauncher extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonObj) {
        long begin = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Read before the action check, but optJSONObject does not throw, so this order does
            // not change which inputs return false.
            JSONObject param = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if(TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                long interval = System.currentTimeMillis() - begin;
                if(interval > 1685342797494L){
                    System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if(param == null) {
                long interval = System.currentTimeMillis() - begin;
                if(interval > 1685342797494L){
                    System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // An absent or non-numeric template gives 0, which takes the else branch below. Only
            // exactly 1 selects CommonWebViewStyle1Activity.
            int template = param.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), template);
            String title = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            // An absent URL becomes an empty string, and that empty value is still passed on to
            // the extras and to e.b below.
            String url = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // The second argument of optBoolean is used when the key is missing or holds neither a
            // boolean nor a "true"/"false" string. For example, a missing key yields true here but
            // false in the next two lines.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

            // Each string option defaults to an empty string when its key is absent, so these
            // extras are always present even if blank.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));

            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            String positionID = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adsID = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), positionID);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adsID);

            // The two IDs go to SceneAdPath in the same position-then-ad order used in the other
            // launchers.
            String url1 = com.polestar.core.statistics.e.b(url, new SceneAdPath(positionID, adsID));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url1);

            // setFlags replaces all flags rather than adding. None were set before this point, so
            // the intent ends up with only FLAG_ACTIVITY_NEW_TASK, which a non-activity context
            // needs to start an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The one-argument optBoolean falls back to false for a missing or unconvertible
            // value.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ActionRouter.putJsonExtra(intent, param);

            // Runs after putJsonExtra, so anything putExtras writes under the same key takes the
            // later value.
            ActionRouter.putExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);

            if (template == 1) {
                // Template 1 also receives two boolean extras fixed at false, written after all
                // the values taken from the parameter object.
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            } else {
                param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setClass(context, CommonWebViewActivity.class);
            }
            // A failure to start, such as no matching activity, is caught below and reported as
            // false.
            context.startActivity(intent);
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
