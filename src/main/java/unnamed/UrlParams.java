/*
 * Sets query parameters on a URI string. Keys that already have a non-empty value are rewritten in
 * place on the raw string by a regex replacement, and all other keys are collected and then
 * appended through Uri.Builder. The string is parsed again after the replacements, so the appends
 * build on the updated text.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

public class UrlParams {
    public static String setQueryParams(String uri, Map<String, String> params) {
        long start = System.currentTimeMillis();
        try {
            Uri originUri = Uri.parse(uri);
            Map<String, String> tempHolder = new HashMap<>();
            // params must not be null. Because tempHolder is a HashMap, appended parameters come
            // out in no guaranteed order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String k = entry.getKey();
                // A key present with an empty value, such as "a=", counts as absent here, so it is
                // appended rather than replaced.
                if (TextUtils.isEmpty(originUri.getQueryParameter(k))) {
                    // 追加
                    tempHolder.put(k, entry.getValue());
                } else {
                    // 已存在，替换
                    uri = replaceQueryParam(uri, k, entry.getValue());
                }
            }
            // The string is re-parsed and rebuilt only when something needs appending; otherwise
            // the string after replacements is returned as is.
            if (tempHolder.size() > 0) {
                Uri latestUri = Uri.parse(uri);
                Uri.Builder uriBuilder = latestUri.buildUpon();
                for (Map.Entry<String, String> entry : tempHolder.entrySet()) {
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                uri = uriBuilder.toString();
            }
            return uri;
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797508L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static String replaceQueryParam(String uri, String key, String replace) {
        long start = System.currentTimeMillis();
        try {
            // If uri or key is null or empty, the uri is returned untouched.
            if (!TextUtils.isEmpty(uri) && !TextUtils.isEmpty(key)) {
                // The key is placed into the pattern without quoting, so regex metacharacters in a
                // key change what is matched. A null replace value becomes the text "null" through
                // String.valueOf.
                String expr = StringDecoder.decode(new byte[]{}, new byte[]{});
                // the new value is URL-encoded as appended values are, and inserted literally, not as a group reference
                return uri.replaceAll(expr + key + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        key + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + Matcher.quoteReplacement(Uri.encode(String.valueOf(replace))));
            }
            return uri;
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797508L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
