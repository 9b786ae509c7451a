/*
 * Builds JSON bodies for several kinds of event reports and passes each, with caller-supplied
 * Volley listeners, to one of two request chains reached through the superclass
 * com.polestar.core.base.net.b. Three methods gather event fields into an inner JSONObject, stamp
 * it with nextNonce, run its text through AESUtils.encrypt and send only that result under one
 * body key; the others put their arguments straight into the body. Every send method catches any
 * exception thrown inside its try, prints it and returns normally. The requestSeed field is the
 * only state kept between calls.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class TrackingRequest extends com.polestar.core.base.net.b {
    /**
     * Running value behind nextNonce; seeded at construction and advanced on every call.
     */
    private long requestSeed;

    /**
     * Protected, so instances come only from this package or a subclass. Adding a random UUID's
     * hash to the clock means two instances built in the same millisecond almost always start from
     * different seeds.
     */
    protected TrackingRequest(Context context) {
        super(context);
        this.requestSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    /**
     * Adds the current System.nanoTime to the seed and returns the new seed, so back-to-back calls
     * normally give different values. The addition is plain long arithmetic and wraps silently on
     * overflow. Example: a seed of 1000 and a nanoTime of 500 returns 1500, which is also the seed
     * for the next call.
     */
    private long nextNonce() {
        long funStart = System.currentTimeMillis();
        this.requestSeed += System.nanoTime();
        long returnValue = this.requestSeed;
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return returnValue;
    }

    /**
     * Supplies the value the superclass asks for through e_; it is decoded anew on each call
     * rather than cached.
     */
    @Override
    protected String e_() {
        long funStart = System.currentTimeMillis();
        String valueBasePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return valueBasePath;
    }

    /**
     * Sends an empty JSONObject body; the caller controls only the listeners.
     */
    public void sendPlain(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long funStart = System.currentTimeMillis();
        // The path is computed before the try, so an exception from the decode or from b escapes
        // the method instead of being printed.
        String urlPath = b(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();

            // method 1 is POST
            d().a(urlPath)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a().a();
        } catch (Exception e) {
            // The failure is only printed; the method returns normally and the caller gets no
            // exception.
            e.printStackTrace();
        }
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same flow as sendPlain with typ as the single body field; under Android's JSONObject.put a
     * null typ removes that key, leaving the body empty.
     */
    public void sendWithParam(String typ, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long funStart = System.currentTimeMillis();
        String urlPath = b(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typ);

            d().a(urlPath)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Logs the plaintext payload through AppLogger.verbose before encrypting it, and sends through
     * the com.polestar.core.base.net.m chain ending in b rather than the chain started by d() that
     * the plain senders use.
     */
    public void sendEncrypted(String event_key, int event_type, Double event_value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long funStart = System.currentTimeMillis();
        String urlPath = b(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            JSONObject keya = new JSONObject();
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event_type);

            // Needed because toScaledDecimal takes a primitive double: unboxing a null Double
            // would throw NullPointerException and, through the catch, cancel the whole send. A
            // null value just leaves the key out.
            if (event_value != null) {
                // Sent as a string with exactly three decimals, so 2.5 goes out as 2.500.
                keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(event_value).toString());
            }
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event_key);
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keya.toString());
            // keya must be complete here; anything put into it later would be missing from the
            // encrypted string.
            String keyb = AESUtils.encrypt(keya.toString());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyb);

            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m.a(b)
                    .a(urlPath)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds order fields to the sendEncrypted payload; the five string fields are put as given, so
     * a null one drops its key, while product_price goes out as a JSON number rather than a scaled
     * string like event_value.
     */
    public void sendEncryptedOrder(String event_key, int event_type, Double event_value, String iso_currency, Double product_price, String transaction_id, String product_id, String distribution_channel, String country_code,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long funStart = System.currentTimeMillis();
        String urlPath = b(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            JSONObject keya = new JSONObject();
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event_type);

            if (event_value != null) {
                keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(event_value).toString());
            }
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iso_currency);
            // Guarded like event_value; a NaN or infinite price makes JSONObject.put throw
            // JSONException, so the catch is reached before the request chain.
            if (product_price != null) {
                keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), product_price.doubleValue());
            }
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distribution_channel);
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), transaction_id);
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), country_code);
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), product_id);
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event_key);
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keya.toString());
            String keyb = AESUtils.encrypt(keya.toString());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyb);

            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m.a(b)
                    .a(urlPath)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same payload, encryption and chain as sendEncrypted, but no verbose log of the plaintext.
     */
    public void sendSigned(String event_key, int event_type, Double event_value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long funStart = System.currentTimeMillis();
        String urlPath = b(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            JSONObject keya = new JSONObject();
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event_type);

            if (event_value != null) {
                keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(event_value).toString());
            }
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event_key);
            keya.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextNonce());
            String keyb = AESUtils.encrypt(keya.toString());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyb);

            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m.a(b)
                    .a(urlPath)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Two plain body fields with no encryption or nonce; covers is stored as a JSON int.
     */
    public void sendWithCount(String fram_md5, int covers, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long funStart = System.currentTimeMillis();
        String urlPath = b(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), covers);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fram_md5);

            d().a(urlPath)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * keya goes into the body unchanged through the chain the encrypting methods use; nothing here
     * calls AESUtils, so the caller must pass the string already in the form the receiver expects.
     */
    public void sendEncryptedString(String keya, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long funStart = System.currentTimeMillis();
        String urlPath = b(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keya);

            ((com.polestar.core.base.net.m) com.polestar.core.base.net.m.a(b)
                    .a(urlPath)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()).b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same body as sendEncryptedString, but sent through the chain started by d() like the other
     * plain senders.
     */
    public void sendPlainString(String keya, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long funStart = System.currentTimeMillis();
        String urlPath = b(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keya);

            d().a(urlPath)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * new BigDecimal(double) keeps the exact binary value and setScale(3, 4) rounds it half-up to
     * three decimals. Example: the double written 1.2345 is stored as 1.23449999999999993..., so
     * it becomes 1.234, not 1.235. NaN or infinite input throws NumberFormatException, which the
     * callers' catch absorbs.
     */
    public BigDecimal toScaledDecimal(double value) {
        long funStart = System.currentTimeMillis();
        BigDecimal keya = new BigDecimal(value).setScale(3, 4);
        long funEnd = System.currentTimeMillis();
        long totalTime = funEnd - funStart;
        if (totalTime > 1685342797857L) System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return keya;
    }
}
