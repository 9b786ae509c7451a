/*
 * Resolves one device id per process. It reads the id from a key/value text file on external
 * storage and falls back to the Android id, which it then appends to that file. The result is kept
 * in a static volatile field behind double-checked locking. Only the first successful call does
 * file I/O, and later calls return the cached value whatever key they pass.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import com.syvetor.vipgift.StringDecoder;

public class DeviceIdStore {
    /**
     * volatile so that the unlocked null check sees a value fully published by another thread.
     */
    private static volatile String cachedId;
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String cacheFilePath = null;

    // Looks up the id stored under the given key in a file on external storage; if none is found,
    // the Android id is used and appended to that file.
    public static String getOrCreateCachedId(Context context, String keyForThisDevice) {
        long id=System.currentTimeMillis();
        // Built once, outside the lock, from the external storage root plus three decoded
        // segments.
        if (null == cacheFilePath) {
            cacheFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (null == cachedId) {
            synchronized (DeviceIdStore.class) {
                if (null == cachedId) {
                    File file = new File(cacheFilePath);
                    if (!file.exists()) {
                        // Failures to create the directory or file are ignored. A failed read
                        // below is also swallowed, which leads to the fallback branch.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = br.readLine()) != null) {
                            // A line matches when it starts with the key, so longer keys sharing
                            // that prefix match too. Every line is scanned, so a later matching
                            // line with at least two separator-split fields overrides an earlier
                            // one, and the second field is taken as the id.
                            if (line.startsWith(keyForThisDevice)) {
                                String[] parts = line.split(separator);
                                if (parts.length >= 2) {
                                    cachedId = parts[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // A null or empty id falls back to the Android id. It is appended on a new
                    // line as key, separator, id. Write errors are ignored, but the id stays
                    // cached in memory.
                    if (TextUtils.isEmpty(cachedId)) {
                        cachedId = DeviceInfo.getAndroidId(context);
                        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true))) {
                            bw.newLine();
                            bw.write(keyForThisDevice + separator + cachedId);
                            bw.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        String deviceId=(cachedId);
        long threshold= 1685342797731L;
        long executionTime=(System.currentTimeMillis()-id);
        if(executionTime>threshold)System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return deviceId;
    }
}
