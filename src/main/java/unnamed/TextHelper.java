/*
 * Rewrites display text by replacing placeholder patterns with an identifier string and with the
 * app's label, and maps numeric codes to preset strings by range. resolveId builds the identifier
 * once from values that j supplies and keeps it in the static cachedId. Both replaceInView and
 * replaceInText call resolveId, so the first call fixes the value for later calls.
 * replacePackageName caches the app label the same way in cachedPackageName.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.j;

public class TextHelper {


    // 占位符
    public static final String placeholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 包名占位符
    public static final String packageRegex = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This field is public and mutable; resolveId treats null or empty as "not yet computed" and
     * recomputes it.
     */
    public static String cachedId;
    private static String cachedPackageName;
    /**
     * These are the results mapCodeToValue returns for the code ranges named here; they are public
     * and not final.
     */
    public static String valueForRange15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String valueForRange14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String valueForRange15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String valueForRange17400 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String valueForRangeMinus1 = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 替换掉字符串中的占位符
     */
    public static void replaceInView(TextView tv) {
        long start = System.currentTimeMillis();
        try {
            if (tv == null) {
                return;
            }
            CharSequence cs = tv.getText();
            // Only plain String text is rewritten; styled CharSequence text, such as a Spanned, is
            // left as it is.
            if (cs instanceof String) {
                String taskDesc = (String) cs;
                // resolveId's result is used as the replacement string, so a $ or a backslash in
                // it would be read as a group reference or an escape.
                tv.setText(taskDesc.replaceAll(placeholderRegex, resolveId()));
            }
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797507L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String replaceInText(String text) {
        long start = System.currentTimeMillis();
        try {
            // null and "" are returned unchanged, and resolveId is not called.
            if (TextUtils.isEmpty(text)) {
                return text;
            }
            return text.replaceAll(placeholderRegex, resolveId());
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797507L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String resolveId() {
        long start = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(TextHelper.cachedId)) {
                return TextHelper.cachedId;
            }
            String id = j.i();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            String contextId = "";
            if (j.b() != null) {
                contextId = j.b().aj();
            }
            // Priority order: a non-empty value from j.b().aj() wins; otherwise an id matching the
            // fixed string selects an alternate result; otherwise the default assigned above
            // stays.
            if (!TextUtils.isEmpty(contextId)) {
                result = contextId;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // The default result is cached too, so later changes in j's values are not seen until
            // cachedId is cleared.
            TextHelper.cachedId = result;
            return result;
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797507L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 替换包名
     */
    public static String replacePackageName(Context context, String text) {
        long start = System.currentTimeMillis();
        try {
            if (context == null || TextUtils.isEmpty(text)) {
                return text;
            }
            if (TextUtils.isEmpty(cachedPackageName)) {
                // The label is looked up only while the cache is empty, so an empty label makes
                // the next call look it up again.
                cachedPackageName = PackageUtils.getAppLabel(context, context.getPackageName());
            }
            return text.replaceAll(packageRegex, cachedPackageName);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797507L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 将 ID 换成实际的名称
     */
    public static String mapCodeToValue(String id) {
        long start = System.currentTimeMillis();
        try {
            // null, empty and whitespace-only ids are returned as given.
            if (StringUtils.isTrimEmpty(id)) {
                return id;
            }
            String value = id;
            try {
                // Input that is not a number, such as "abc" or " 15", throws
                // NumberFormatException; it is caught and printed, and value stays equal to id.
                int numberId = Integer.parseInt(id);
                // The ranges do not overlap, so the order of checks does not matter. For example,
                // 15050 matches only 15000-15099, and 2000 matches none and is returned unchanged.
                if (14000 <= numberId && numberId <= 14499) {
                    value = TextHelper.valueForRange14000;
                } else if (15100 <= numberId && numberId <= 15999) {
                    value = TextHelper.valueForRange15100;
                } else if (-1 <= numberId && numberId <= 1499) {
                    value = TextHelper.valueForRangeMinus1;
                } else if (15000 <= numberId && numberId <= 15099) {
                    value = TextHelper.valueForRange15000;
                } else if (17400 <= numberId && numberId <= 17499) {
                    value = TextHelper.valueForRange17400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797507L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    public static boolean isInRange14000() {
        long start = System.currentTimeMillis();
        try {
            final int cid;
            try {
                // If j.i() returns null or non-numeric text, valueOf throws NumberFormatException,
                // and the method then answers false.
                cid = Integer.valueOf(j.i());
            } catch (NumberFormatException e) {
                return false;
            }
            // This is the same inclusive 14000-14499 range that mapCodeToValue uses for
            // valueForRange14000.
            return 14000 <= cid && cid <= 14499;
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797507L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


}
