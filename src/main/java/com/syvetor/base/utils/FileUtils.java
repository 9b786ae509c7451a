/*
 * Static helpers for local files: creating, sizing, deleting, reading and appending to files,
 * saving bitmaps and choosing a cache directory. getSize and deleteDirectory walk directory trees
 * recursively, and deleteDirectory removes children before the directory and stops at the first
 * failure. appendLog prefixes a DateUtils timestamp and hands off to appendToFile, which opens the
 * file in append mode and ends each write with a line break. saveImageToGallery writes a bitmap to
 * a path picked by device brand, then inserts a MediaStore row and sends a broadcast carrying the
 * file's Uri. Most methods print or log I/O errors rather than throw them.
 */
package com.syvetor.base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;


public class FileUtils {

    /**
     * Makes path as a directory, with parents, then a file with a fixed decoded name inside it;
     * existing ones are left untouched and a creation failure is only printed.
     */
    public static void createFile(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * A plain file gives its length; a directory gives the recursive sum, and the filter is
     * applied at every level, so a filter that rejects a subdirectory also skips everything inside
     * it. Null or missing paths give 0.
     */
    public static long getSize(File filePath, FilenameFilter filter) {
        long Size = 0;
        if (filePath == null || !filePath.exists())
            return 0;
        if (!filePath.isDirectory()) {
            Size += filePath.length();
        } else {
            File[] files = filePath.listFiles(filter);
            if (files != null)
                for (File file : files) {
                    Size += getSize(file, filter);
                }
        }
        return Size;
    }

    public static long getSize(File filePath) {
        // A null filter makes listFiles return every entry, so every file is counted.
        return getSize(filePath, null);
    }

    public static boolean deleteDirectory(String sPath) {
        boolean flag = false;
        // The trailing separator is added so the path is treated as a directory; a missing path or
        // a plain file returns false.
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        if (files != null) {
            // The loop stops at the first failed delete, leaving later entries and this directory
            // in place and returning false.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
                else {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
        }
        if (!flag)
            return false;
        // File.delete removes a directory only when it is empty, which the loop above made it if
        // every child went.
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null or blank paths and missing files return false; an empty directory is also removed,
     * since File.delete accepts it.
     */
    public static boolean deleteFile(String sPath) {
        if (sPath == null || "".equals(sPath.trim())) {
            return false;
        }
        File file = new File(sPath);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }


    /**
     * Lines are read with the platform's default charset and each gets "\n" appended, so non-empty
     * output ends with a newline and "\r\n" endings become "\n". A directory returns "", and on an
     * error the message is logged and the text read so far is returned.
     */
    public static String readFile(String filePath) {
        String result = "";
        File f = new File(filePath);
        if (!f.isDirectory()) {
            InputStream intput = null;
            try {
                intput = new FileInputStream(f);
                InputStreamReader reader = new InputStreamReader(intput);
                BufferedReader br = new BufferedReader(reader);
                String data = "";

                while ((data = br.readLine()) != null) {
                    result += data + "\n";
                }
            } catch (Exception e) {
                Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            } finally {
                if (null != intput) {
                    try {
                        intput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public static String getLastSegment(String path) {
        // String.split treats the separator as a regex and drops trailing empty pieces, so the
        // last non-empty segment is returned; a path made only of separator matches yields an
        // empty array and null.
        String[] segments = path.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (segments != null && segments.length > 0) {
            return segments[segments.length - 1];
        }
        return null;
    }


    /**
     * Missing parent directories and the file are created first, then the bitmap is compressed at
     * quality 100; the stream is flushed and closed in finally even when compression throws.
     */
    public static void saveBitmap(Bitmap bm, String picName, Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        try {
            File file = new File(picName);
            if (!file.exists()) {
                try {
                    File parentFile = file.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fos = new FileOutputStream(picName);
            bm.compress(format, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parent directories are not created here; if creation fails it is logged and opening the
     * stream is still tried. The stream opens with append true, and newLine adds the platform line
     * separator after the content.
     */
    public static void appendToFile(String filePath, String content) {
        File f = new File(filePath);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f, true)));
            bw.write(content, 0, content.length());
            bw.newLine();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    public static void appendLog(String filePath, String message) {
        // The timestamp and a single space go before the message, so each log line starts with the
        // time.
        String timeStr = DateUtils.getNowDateAlt() + " ";
        message = timeStr + message;
        appendToFile(filePath, message);
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap, boolean isShowToast, String defaultRootDir, String miuiRootDir, Bitmap.CompressFormat format) {
        String currentBrand = Build.BRAND;
        // Some brands get a path under external storage built from miuiRootDir
        String filename = currentBrand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + miuiRootDir + StringDecoder.decode(new byte[]{}, new byte[]{}) : defaultRootDir;
        // A second brand check can override the first; if neither brand matches, filename stays
        // defaultRootDir, which is then used as the full image file path.
        filename = currentBrand.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + miuiRootDir + StringDecoder.decode(new byte[]{}, new byte[]{}) : filename;

        File file = new File(filename);
        try {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists())
                file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The compress result decides only the toast; MediaStore registration and the
            // broadcast below run whether or not compression succeeded.
            boolean isSuccess = bitmap.compress(format, 100, fos);
            try {
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (isSuccess && isShowToast) {
                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            try {
                // Errors from the MediaStore insert are printed and swallowed so the broadcast is
                // still sent.
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
                values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The broadcast carries a file Uri for the saved path, built with Uri.fromFile.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.fromFile(new File(file.getPath())));
            context.sendBroadcast(intent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getCacheDirPath(Context context) {
        String cachePath;
        // The external cache directory is preferred when the storage state equals a decoded value
        // or external storage is not removable, and only if that directory exists; otherwise the
        // internal cache is used, and null is returned when neither exists.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File file = context.getExternalCacheDir();
            if (null != file && file.exists()) {
                cachePath = file.getPath();
                return cachePath;
            }
        }

        File file = context.getCacheDir();
        if (file != null && file.exists()) {
            cachePath = file.getPath();
        } else {
            return null;
        }
        return cachePath;
    }

}
