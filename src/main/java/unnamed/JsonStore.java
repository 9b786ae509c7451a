/*
 * Persists one JSON object as text in a PreferenceStore opened on the SDK context when the object
 * is built. getJson parses the stored text back into an object, and setJson serializes an object
 * and overwrites the entry.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringCipher;
import com.polestar.core.adcore.core.SdkCore;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {

    private final PreferenceStore prefs;

    public JsonStore() {
        this.prefs = new PreferenceStore(SdkCore.getContext(), StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    public JSONObject getJson() {
        long startTime = System.currentTimeMillis();
        try {
            String json = prefs.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // There are three outcomes. Missing or empty text gives a fresh empty object, and
            // valid text gives the parsed object. Text that fails to parse prints a stack trace
            // and falls through to return null, so callers can receive null.
            if (TextUtils.isEmpty(json)) {
                return new JSONObject();
            } else {
                try {
                    return new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797577L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setJson(JSONObject json) {
        long startTime = System.currentTimeMillis();
        try {
            // json must be non-null because toString is called on it, and the whole object
            // replaces the previous entry.
            prefs.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), json.toString());
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797577L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }
}
