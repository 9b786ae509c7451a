/*
 * Turns a launch intent into an in-app route string. parseIntent reads the intent's data URI, or a
 * String extra when there is none, and parseBean reads it as JSON whose nested extra object
 * supplies a title and content. The content is reported to the push service when the token is
 * valid, and is returned only for the default token. A lazily created singleton that holds no
 * other state.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceRegistry;

public class NotificationRouter {
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String titleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String messageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String idKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static NotificationRouter instance;

    /**
     * Lazy creation: the check repeated inside the lock stops two racing first calls from both
     * constructing an instance.
     */
    public static NotificationRouter getInstance() {
        if (instance == null) {
            synchronized (NotificationRouter.class) {
                if (instance == null) {
                    instance = new NotificationRouter();
                }
            }
        }
        return instance;
    }

    private NotificationRouter() {

    }

    public String parseIntent(Intent nfRouteIntent) {
        //接收Push消息
        String nfMessageExtra = null;
        // The data URI takes precedence; the extras are read only when the URI is absent or empty.
        Uri uri = nfRouteIntent.getData();
        if (uri != null) {
            nfMessageExtra = uri.toString();
        }
        if (TextUtils.isEmpty(nfMessageExtra)) {
            Bundle bundle = nfRouteIntent.getExtras();
            if (bundle != null) {
                nfMessageExtra = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + nfMessageExtra);

        // Returns "" and never null, so the caller can test the result with isEmpty.
        if (TextUtils.isEmpty(nfMessageExtra)) {
            return "";
        }

        NotificationExtraBean bean = parseBean(nfMessageExtra);

        // Reporting and routing are decided separately: a payload can be reported yet return an
        // empty route.
        if (bean.isTokenValid()) {
            ServiceRegistry.getInstance().pushService().report(bean.getContent());
        }
        if (bean.isDefaultToken()) {
            return bean.getContent();
        } else {
            return "";
        }
    }

    /**
     * Only the nested object's two values are stored on the bean. If the outer JSON or the nested
     * extra fails to parse, the bean is returned without them; a missing extra key makes optString
     * return "", and new JSONObject("") throws.
     */
    private NotificationExtraBean parseBean(String nfMessageExtra) {
        NotificationExtraBean bean = new NotificationExtraBean();
        String title = "";
        String message = "";
        String nfExtra = "";
        // optInt returns 0 for an absent key, so the initial 1 survives only when the outer JSON
        // fails to parse.
        int type = 1;
        String id = "";
        try {
            JSONObject jsonObject = new JSONObject(nfMessageExtra);
            title = jsonObject.optString(titleKey);
            type = jsonObject.optInt(typeKey);
            message = jsonObject.optString(messageKey);
            id = jsonObject.optString(idKey);
            nfExtra = jsonObject.optString(extraKey);

            JSONObject userObject = new JSONObject(nfExtra);
            String title1 = userObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String content1 = userObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            bean.setTitle(title1);
            bean.setContent(content1);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bean;
    }

    /**
     * Maps a type code to a label. -1 and every unlisted code, including 7, fall through to the
     * default label.
     */
    private String typeName(byte type) {
        switch (type) {
            case -1:
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 0:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case 2:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case 3:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case 5:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case 6:
                return StringDecoder.decode(new byte[]{}, new byte[]{});

            case 8:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

}
