/*
 * Extends ValueHolder with the numbered type constants TYPE_1 to TYPE_16 and a helper that treats
 * the held value as a JSON string, reading an integer field from one nested object. The
 * constructors pass type and value straight to ValueHolder.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultValue extends ValueHolder {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;

    public ResultValue() {
    }

    public ResultValue(int type) {
        super(type);
    }

    public ResultValue(int type, Object value) {
        super(type, value);
    }

    /**
     * Reads an integer from a nested object of the JSON string value; null when parsing fails.
     */
    public Integer parseIntValue() {
        try {
            JSONObject jsonObject = new JSONObject((String) getValue());
            // getJSONObject throws JSONException when the key is missing or is not an object, and
            // the catch turns that into a null result.
            JSONObject object = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // org.json's getInt also converts numeric strings and truncates doubles, e.g. 3.7
            // gives 3; a non-numeric value throws and yields null.
            return object == null ? null : object.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
