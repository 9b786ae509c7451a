/*
 * Keeps string key-value pairs in a Properties file at StoragePaths.crashDumpDir through a
 * process-wide singleton. It acts only when DebugConfig.isEnabled() is true and a permission
 * checked through PermissionUtils is granted; otherwise writes do nothing and reads return the
 * default. putValue creates the two directories and the file if they are absent, then
 * writeProperty loads the whole file, sets one key and rewrites it. getValue reloads the file on
 * every call. Both public methods are synchronized on the instance, so within this process a read
 * cannot overlap a rewrite.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.syvetor.vipgift.StringDecoder;
import unnamed.DebugConfig;
import unnamed.StoragePaths;

public class PropertiesStore {

    /**
     * volatile lets double-checked locking work, so no thread sees a partly constructed instance.
     */
    private static volatile PropertiesStore instance;

    private PropertiesStore() {

    }

    /**
     * 单例模式
     */
    public static PropertiesStore getInstance() {
        if (instance == null) {
            synchronized (PropertiesStore.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (instance == null) {
                    instance = new PropertiesStore();
                }
            }
        }

        return instance;
    }

    /**
     * 使用Properties来保存【key-value】的形式
     * 可通过【key】获取【value】
     * @param keyFileName 【保存为.properties】的文件路径
     */
    private void writeProperty(String keyFileName, String key, String value) {
        if (!DebugConfig.isEnabled()) return;
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) return;
        Properties prop = new Properties();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(keyFileName);
            prop.load(in);

            // Opening the output stream truncates the file, so it must follow load; in the reverse
            // order every other key would be lost.
            out = new FileOutputStream(keyFileName);
            prop.setProperty(key, value);
            prop.store(out, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != in) in.close();
                if (null != out) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 新增&更新狀態配置文件
     */
    public synchronized void putValue(String key, String value) {
        if (!DebugConfig.isEnabled()) return;
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) return;
        final File baseDir = new File(StoragePaths.appBaseDir);
        if (!baseDir.exists()) {
            // mkdir creates only the last path level, so the base directory is made before the app
            // directory; the results are not checked.
            baseDir.mkdir();
        }

        final File dir = new File(StoragePaths.appDir);
        if (!dir.exists()) {
            dir.mkdir();
        }

        final File crashDumpFile = new File(StoragePaths.crashDumpDir);
        if (!crashDumpFile.exists()) {
            try {
                // The path is created as a plain file; if this fails, writeProperty cannot open it
                // and the value is not stored.
                crashDumpFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeProperty(StoragePaths.crashDumpDir, key, value);
    }

    /**
     * 查找指定key的value，不存在返回默认值
     * @param defaultValue 默認返回值
     */
    public synchronized String getValue(String key, String defaultValue) {
        if (!DebugConfig.isEnabled()) return defaultValue;
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) return defaultValue;
        Properties prop = new Properties();
        // A missing or unreadable file, or any load error, falls through to the default.
        try (InputStream input = new FileInputStream(StoragePaths.crashDumpDir)) {
            prop.load(input);
            // getProperty also returns the default when the key is absent from the file.
            return prop.getProperty(key, defaultValue);
        } catch (Exception e) {
            // 读取失败时返回默认值
        }
        return defaultValue;
    }
}
