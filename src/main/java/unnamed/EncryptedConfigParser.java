/*
 * Turns a JSON object whose values are RSA-encrypted strings into per-key lists of four fields,
 * and can also log the fully decrypted form. parseConfigs walks each key, decrypts its value
 * through decryptConfig with the stored private key, and hands the plaintext JSON to
 * parseItemValues, which reads four named fields in a fixed order. reportConfig runs only when the
 * j.d() check returns true; it decrypts each value in place inside the parsed object and writes
 * the result to the info log. Errors are printed rather than thrown, so callers get empty results
 * instead of exceptions.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密配置解析器
 *
 * 约定：
 * - 传入的 configJson 为 String -> String 的键值对形式
 * - 每个 value 为经过RSA加密的字符串，解密后是包含四个字段的JSON对象
 * - 解析完成后返回 Map<String, List<String>>，其中每个 List<String> 按固定顺序存放这四个字段的值
 */
public class EncryptedConfigParser {

    // 解密用的私钥，以编码形式保存
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 解析加密ConfigJson（传入的是key->encryptedString map）
     */
    public static Map<String, List<String>> parseConfigs(String configJson) {
        long start = System.currentTimeMillis();
        // Every key in the input gets an entry, and a value that is empty or fails to decrypt maps
        // to an empty list rather than being dropped. For example, {"a":"", "b":cipher} gives a ->
        // [] and b -> four strings.
        Map<String, List<String>> result = new HashMap<>();

        // Null or empty input returns the empty map without attempting any JSON parsing.
        if (TextUtils.isEmpty(configJson)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685342797376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        try {
            JSONObject mainJson = new JSONObject(configJson);
            Iterator<String> keys = mainJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString yields an empty string for a missing or null value, which the check
                // below then treats as having nothing to decrypt.
                String encryptedConfig = mainJson.optString(key);

                List<String> values = new ArrayList<>();
                if (!TextUtils.isEmpty(encryptedConfig)) {
                    // 1. 解密（RSA）
                    String decryptedJson = decryptConfig(encryptedConfig);

                    // A null or empty decryption result leaves this key's list empty.
                    if (!TextUtils.isEmpty(decryptedJson)) {
                        // 2. 解析解密后的值 -> 按预定义顺序返回
                        values.addAll(parseItemValues(decryptedJson));
                    }
                }

                result.put(key, values);
            }
        } catch (JSONException e) {
            // Only the outer JSONObject constructor can throw here, since parseItemValues catches
            // its own errors, so malformed input yields an empty map.
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1685342797376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解密配置
     */
    public static String decryptConfig(String encryptedConfig) {
        long start = System.currentTimeMillis();
        // Whatever RSAUtils returns for this ciphertext and the stored key is passed back
        // unchanged, with no check of its own.
        String result = RSAUtils.decryptByPrivate(encryptedConfig, privateKey);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685342797376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解析单个解密后的内容（按照四个字段）
     * 返回列表，顺序固定；缺失字段以空字符串表示
     */
    private static List<String> parseItemValues(String decryptedJson) {
        long start = System.currentTimeMillis();
        // The list ends up with either all four values or none. Missing fields become empty
        // strings through the optString default, and only a failed parse of the whole text leaves
        // the list empty.
        List<String> values = new ArrayList<>();
        try {
            JSONObject itemJson = new JSONObject(decryptedJson);
            String firstValue = itemJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String secondValue = itemJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String thirdValue = itemJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String fourthValue = itemJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");

            values.add(firstValue);
            values.add(secondValue);
            values.add(thirdValue);
            values.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685342797376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return values;
    }


    /**
     * 将解密后的配置数据写入日志
     * @param configJson 原始加密配置（String->String映射）
     */
    public static void reportConfig(String configJson) {
        long start = System.currentTimeMillis();
        // The whole report is skipped unless this check returns true.
        if (!com.polestar.core.adcore.core.j.d()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685342797376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(configJson)) {
            // Empty input only logs a warning; nothing is parsed or reported.
            AppLogger.warn(null , StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1685342797376L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject finalJson;
        try {
            // 解析原始加密配置
            finalJson = new JSONObject(configJson);

            // 遍历所有键值对，解密每个值并原地替换
            Iterator<String> keys = finalJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String encryptedValue = finalJson.optString(key);
                if (!TextUtils.isEmpty(encryptedValue)) {
                    // 解密当前值
                    String decryptedValue = decryptConfig(encryptedValue);
                    // Replaces the encrypted string with the decrypted JSON object under the same
                    // key. A decrypted value that is not valid JSON throws and jumps to the catch,
                    // discarding every value decrypted so far.
                    finalJson.put(key, new JSONObject(decryptedValue));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse failure the report becomes an empty object rather than a partly decrypted
            // one.
            finalJson = new JSONObject();
        }

        String reportData = finalJson.toString();
        // The logged text contains the decrypted plaintext of every value that was processed.
        AppLogger.info(null , StringDecoder.decode(new byte[]{}, new byte[]{}) + reportData);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685342797376L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
