/*
 * Sends two kinds of plain JSON reports, with caller-supplied Volley listeners, through the chain
 * started by d() on the superclass com.polestar.core.base.net.b. Exceptions raised while building
 * the body or request are logged through AppLogger.error under TAG and never reach the caller.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class VipGiftRequest extends com.polestar.core.base.net.b {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded once at class initialization and reused by postTimedRecord, whereas postKeyValue
     * decodes its path on every call.
     */
    private static final String DEFAULT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so instances come only from this package or a subclass.
     */
    protected VipGiftRequest(Context context) {
        super(context);
    }

    @Override
    protected String e_() {
        long funStart = System.currentTimeMillis();
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return keyC;
    }

    /**
     * Package-private; keyValue is the only body field, and a null keyValue removes that key.
     */
    void postKeyValue(String keyValue, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long funStart = System.currentTimeMillis();
        String urlPath = b(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyValue);

            // method 1 is POST
            d().a(urlPath)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a().a();
        } catch (Exception e) {
            AppLogger.error(TAG, e);
        }
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Puts typ, timeStampSec and number as three plain body fields; the timestamp goes out as a
     * JSON long exactly as given, with no unit conversion here.
     */
    void postTimedRecord(long timeStampSec, int typ, int number, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long funStart = System.currentTimeMillis();
        String urlPath = b(DEFAULT_PATH);

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typ);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeStampSec);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), number);

            d().a(urlPath)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a().a();
        } catch (Exception e) {
            // Unlike postKeyValue, this also prints the stack trace besides the AppLogger entry.
            AppLogger.error(TAG, e);
            e.printStackTrace();
        }
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
