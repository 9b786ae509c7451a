/*
 * Matches a JSON command by its action field and, on a match, asks the ISupportService instance
 * returned by services.a.a to show a general dialog. The dialog's template, jump string, position
 * and scene come from a nested parameter object. Only a missing action, a wrong action, a missing
 * parameter block or an exception stops the launch. Each of these returns false, and a completed
 * call returns true.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.polestar.core.base.common.ad.SceneAdPath;
import com.polestar.core.base.services.ISupportService;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GeneralDialogLauncher extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonObj) {
        long begin = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                long interval = System.currentTimeMillis() - begin;
                if(interval > 1685342797494L){
                    System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // optJSONObject returns null both when the key is absent and when its value is not an
            // object, such as a plain string, so both cases return false here.
            JSONObject param = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(param == null) {
                long interval = System.currentTimeMillis() - begin;
                if(interval > 1685342797494L){
                    System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Absent keys do not fail: optInt falls back to 0 and optString to an empty string, so
            // a parameter object like {} still launches the dialog with template 0 and empty
            // strings.
            int template = param.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String jumpString = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String position = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String scene = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The position and scene strings are passed to SceneAdPath in that order.
            SceneAdPath sceneAdPath = new SceneAdPath(position, scene);
            com.polestar.core.base.services.a.a(ISupportService.class).LaunchGeneralDialog(context, template, jumpString, sceneAdPath);
        } catch (Exception e) {
            // The stack trace is printed before the false result, so JSON errors and failures
            // inside the service call leave a trace but do not propagate to the caller.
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
