/*
 * Builds Uris for local files and attaches them to Intents, using a VipGiftFileProvider content
 * Uri on Android 7.0 (API 24, N) and later and a plain file Uri on older releases. getFileUri and
 * setIntentDataWithFile both branch on the SDK level. The two grant helpers add read permission,
 * and write permission when asked, only on N and later, where content Uris need explicit grants.
 * createFile stands apart: it returns the File at a path, first creating parent directories and an
 * empty file when they are absent.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUriUtils {

    private FileUriUtils() {

    }

    /**
     * 獲取文件的Uri
     */
    public static Uri getFileUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                getProviderUri(context, file) : Uri.fromFile(file);
    }

    /**
     * 獲取Provider的Uri
     */
    public static Uri getProviderUri(Context context, File file) {
        // The authority passed to the provider is the app's package name joined with a decoded
        // suffix.
        return VipGiftFileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    /**
     * 給Intent設置跳轉的目標文件，讀權限有效
     * @param context        上下文
     * @param intent         意圖
     * @param type           數據類型
     * @param file           目標文件
     * @param writePermition 是否需要有寫權限
     */
    public static void setIntentDataWithFile(Context context, Intent intent, String type, File file,
                                             boolean writePermition) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setDataAndType is used because calling setData and setType separately makes each one
            // clear the other's value.
            intent.setDataAndType(getProviderUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //書寫權限通過 「|」 添加
            if (writePermition) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            // No grant flags are added before N; the receiver opens the file path directly.
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * Uri添加臨時訪問權限
     * @param intent         意圖
     * @param type           數據類型
     * @param uri            執行uri
     * @param writePermition 是否需要有寫權限
     */
    public static void setIntentDataWithUri(Intent intent, String type, Uri uri,
                                             boolean writePermition) {
        // The uri is used as given, so the caller decides between a content and a file Uri; only
        // the flags depend on the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //書寫權限通過 「|」 添加
            if (writePermition) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * 添加對應Uri的讀寫權限，7.0後的操作
     * @param intent         意圖
     * @param writePermition 是否需要有寫權限
     */
    public static void addGrantFlags(Intent intent, boolean writePermition) {

        // Only the flags are set; the caller must still put the Uri on the same intent for the
        // grant to apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            //書寫權限通過 「|」 添加
            if (writePermition) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * 創建文件
     */
    public static File createFile(String filePath, String fileName) {

        // A trailing separator on filePath yields a doubled separator, which java.io.File
        // normalizes away.
        File temp = new File(filePath + File.separator + fileName);
        // An existing path is returned unchanged, even when it is a directory.
        if (temp.exists()) {
            return temp;
        }
        try {
            File parentFile = temp.getParentFile();
            if (parentFile != null) {
                if (!parentFile.exists()) {
                    // The mkdirs result is ignored; if it fails, createNewFile throws and the
                    // exception is caught below.
                    parentFile.mkdirs();
                }
            }
            temp.createNewFile();
        } catch (Exception e) {
            // Errors are swallowed, so the returned File may not exist on disk and callers should
            // check exists().
            e.printStackTrace();
        }
        return temp;
    }

}
