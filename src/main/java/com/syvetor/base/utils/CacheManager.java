/*
 * Measures, formats and deletes a directory tree under the app's cache directory, and clears
 * Glide's disk and memory caches. getCacheSize and clearCache build the same path by appending two
 * decoded segments to the cache directory, so the size shown and the tree deleted match.
 * calculateSize sums file lengths recursively, and formatSize scales that byte count by powers of
 * 1024 to two decimals. The Glide methods check the calling thread against the main looper,
 * because Glide clears its disk cache off the main thread and its memory cache on it.
 */
package com.syvetor.base.utils;

import android.app.Application;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {

    /**
     * Any exception is printed and a decoded fallback string is returned instead of a size, so
     * callers always get text.
     */
    public String getCacheSize(Application app) {
        try {
            return formatSize(calculateSize(new File(app.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}))));
        } catch (Exception e) {
            e.printStackTrace();
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public boolean clearCache(Application app) {
        // Passing true lets the root directory itself go once it is empty; the result reflects
        // only whether an exception occurred, not whether each delete succeeded.
        return deleteRecursive(app.getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean clearDiskCache2(final Application app) {
        try {
            // On the main thread the clear runs on a new thread and true is returned without
            // waiting, so true there means the clear was started.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(app).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(app).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean clearMemoryCache(Application app) {
        try {
            // Called from any other thread, nothing is cleared and false is returned.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(app).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * listFiles returns null for a non-directory or unreadable path, which counts as 0; errors
     * inside the loop are printed and the partial sum so far is returned.
     */
    private long calculateSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (null == fileList) {
                return size;
            }
            for (File fileItem : fileList) {
                size = fileItem.isDirectory() ? size + calculateSize(fileItem) : size + fileItem.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // Divides by 1024 per step and appends the matching unit
    private static String formatSize(double size) {
        String lastUnit;
        double coefficient = size;
        coefficient = coefficient / 1024.0;
        lastUnit = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Below 1024 bytes the raw double is concatenated unrounded, e.g. 512 bytes gives "512.0"
        // plus the unit.
        if (coefficient < 1.0) {
            return size + lastUnit;
        }
        // Example: 1536 bytes gives coefficient 1.5 and before about 0.0015, so this branch
        // returns "1.50" with its unit.
        double before = coefficient / 1024.0;
        if (before < 1.0) {
            // Going through Double.toString rounds the printed decimal rather than the exact
            // binary expansion of the double.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(coefficient));
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            lastUnit = StringDecoder.decode(new byte[]{}, new byte[]{});
            return bigDecimal.toPlainString() + lastUnit;
        }
        coefficient = before / 1024.0;
        if (coefficient < 1.0) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(before));
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            lastUnit = StringDecoder.decode(new byte[]{}, new byte[]{});
            return bigDecimal.toPlainString() + lastUnit;
        }
        before = coefficient / 1024.0;
        if (before < 1.0) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(coefficient));
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            lastUnit = StringDecoder.decode(new byte[]{}, new byte[]{});
            return bigDecimal.toPlainString() + lastUnit;
        }
        // Reached only at 1024^4 bytes or more; this branch uses the double constructor, so
        // rounding starts from the exact binary value.
        BigDecimal bigDecimal = new BigDecimal(before);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        lastUnit = StringDecoder.decode(new byte[]{}, new byte[]{});
        return bigDecimal.toPlainString() + lastUnit;
    }

    /**
     * Children are deleted depth-first before their parent, and a directory is removed only if it
     * is empty afterwards, so one undeletable file keeps every ancestor. delete() results are
     * ignored; only an exception yields false.
     */
    private boolean deleteRecursive(String path, boolean remove) {
        try {
            File target = new File(path);
            if (target.isDirectory()) {
                for (File file : target.listFiles()) {
                    deleteRecursive(file.getAbsolutePath(), true);
                }
            }
            if (remove) {
                if (!target.isDirectory()) {
                    target.delete();
                } else {
                    if (target.listFiles().length == 0) {
                        target.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
