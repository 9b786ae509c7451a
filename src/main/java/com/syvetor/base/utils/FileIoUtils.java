/*
 * Reads text from files, app assets or byte arrays that may be GZIP-compressed, writes strings,
 * bytes and bitmaps to files, and deletes directory trees. Every reader joins lines with no
 * separator, so line breaks are lost. Writers first call prepareFile to create missing parent
 * folders and the target file. Errors are printed and turned into a null, false or partial result
 * rather than thrown, and closeQuietly closes streams in finally blocks.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileIoUtils {
    /**
     * Returns null for an empty path or a missing file. If reading fails midway, the lines read so
     * far are returned. A file holding "a\nb" yields "ab".
     */
    public static String readFileToString(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File readFile = new File(filePath);
        if (!readFile.exists()) {
            return null;
        }
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String lineTxt = null;
        try {
            isr = new InputStreamReader(new FileInputStream(readFile));
            br = new BufferedReader(isr);
            while ((lineTxt = br.readLine()) != null) {
                sb.append(lineTxt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(br);
        }
        return sb.toString();
    }

    /**
     * Reads an asset through the context's AssetManager and returns null for a null context or
     * empty name. A missing asset makes open throw, which is caught, so an empty string comes back
     * rather than null.
     */
    public static String readAssetToString(Context context , String fileName) {
        if (context == null)
            return null;
        if (TextUtils.isEmpty(fileName))
            return null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String lineTxt = null;
        try {
            AssetManager assetManager = context.getResources().getAssets();
            isr = new InputStreamReader(assetManager.open(fileName));
            br = new BufferedReader(isr);
            while ((lineTxt = br.readLine()) != null) {
                sb.append(lineTxt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(br);
        }
        return sb.toString();
    }

    /**
     * The array must hold at least two bytes, because b[0] and b[1] are read before the try block
     * and a shorter array throws uncaught.
     */
    public static String decompressToString(byte[] b) {
        byte[] b0 = new byte[] {b[0]};
        byte[] b1 = new byte[] {b[1]};
        // GZIP data starts with the magic bytes 0x1f 0x8b
        int c0 = (b0[0] << 8) | (b1[0] & 0xFF);
        boolean isGZIPFormat = c0 == 0x1f8b;
        InputStream in = null;
        BufferedReader bf = null;
        StringBuilder sb = new StringBuilder();
        String lineTxt = null;
        try {
            ByteArrayInputStream bi = new ByteArrayInputStream(b);
            // Input without the GZIP header is read as plain text, so the method works for both
            // compressed and uncompressed data.
            if (isGZIPFormat) {
                in = new GZIPInputStream(bi);
            } else {
                in = bi;
            }
            // The charset name comes from StringDecoder.decodeFromArrays, and the reader uses a
            // 1000-character buffer.
            bf = new BufferedReader(
                    new InputStreamReader(in , StringDecoder.decodeFromArrays(new byte[]{} ,
                                                                              new byte[]{})) ,
                    1000);
            while ((lineTxt = bf.readLine()) != null) {
                sb.append(lineTxt);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return sb.toString();
    }

    /**
     * Returns false for an empty path or empty text. The return value of prepareFile is ignored,
     * and FileWriter opens the path directly, appending when append is true.
     */
    public static boolean writeStringToFile(String filePath , String text , boolean append) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        boolean rst = false;
        FileWriter fileWriter = null;
        try {
            prepareFile(filePath);
            fileWriter = new FileWriter(filePath , append);
            fileWriter.write(text);
            rst = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }
        return rst;
    }

    /**
     * Unlike writeStringToFile, this writes through the File returned by prepareFile. A null from
     * prepareFile makes the stream constructor throw, which is caught, so false is returned.
     */
    public static boolean writeBytesToFile(byte[] bytes , String filePath , boolean append) {
        if (bytes == null) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean rst = false;
        FileOutputStream fos = null;
        try {
            File writeFile = prepareFile(filePath);
            fos = new FileOutputStream(writeFile , append);
            fos.write(bytes);
            fos.flush();
            rst = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return rst;
    }

    /**
     * A recycled bitmap cannot be compressed, so it is rejected up front. The file is always
     * overwritten, and quality 100 is passed; PNG ignores the quality value.
     */
    public static boolean saveBitmap(Bitmap bitmap , String filePath , Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (format == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream out = null;
        try {
            prepareFile(filePath);
            out = new FileOutputStream(filePath);
            if (bitmap.compress(format , 100 , out)) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return result;
    }

    /**
     * Creates missing parent directories and an empty file if none exists, then returns the File.
     * A path with no parent makes getParentFile return null, and the exception that follows is
     * caught, so null is returned.
     */
    public static File prepareFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = null;
        try {
            file = new File(filePath);
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Close errors are printed, not rethrown, so a finally block can close several resources in
     * turn.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties the target through clearDirectory and then deletes the target itself. The same call
     * works for a plain file, since clearDirectory skips non-directories.
     */
    public static void deleteRecursively(String absoluteName) {
        try {
            clearDirectory(absoluteName);
            File c = new File(absoluteName);
            c.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if at least one subdirectory was found. A missing path, a plain file, or a
     * directory holding only files gives false.
     */
    public static boolean clearDirectory(String absoluteName) {
        boolean flag = false;
        File d = new File(absoluteName);
        if (!d.exists()) {
            return flag;
        } else if (!d.isDirectory()) {
            return flag;
        } else {
            String[] names = d.list();

            for (String name : names) {
                File c;

                // The separator is added only when absoluteName lacks a trailing one, so "/tmp/"
                // and "/tmp" both give "/tmp/x".
                if (absoluteName.endsWith(File.separator)) {
                    c = new File(absoluteName + name);
                } else {
                    c = new File(absoluteName + File.separator + name);
                }

                if (c.isFile()) {
                    c.delete();
                }

                // Subdirectory paths are built with a joiner from StringDecoder rather than the
                // separator logic above. Each subdirectory is cleared and then passed to
                // deleteRecursively, which clears it again before deleting it.
                if (c.isDirectory()) {
                    clearDirectory(absoluteName + StringDecoder.decodeFromArrays(new byte[]{} ,
                                                                                 new byte[]{}) + name);
                    deleteRecursively(absoluteName + StringDecoder.decodeFromArrays(new byte[]{} ,
                                                                                    new byte[]{}) + name);
                    flag = true;
                }
            }

            return flag;
        }
    }
}
