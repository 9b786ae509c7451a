/*
 * Keeps the update library's APK and temporary download in a named folder under the app cache, and
 * removes other plain files from it. getApkFile and getTempFile both go through prepareDir, which
 * hands deleteOthers to TaskExecutor. They then create the folder and return a file named by a
 * prefix plus the download's file name.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import org.lzh.framework.updatepluginlib.base.BaseFileCache;
import unnamed.TaskExecutor;
import org.lzh.framework.updatepluginlib.model.UpdateInfo;

public class UpdateFileCache extends BaseFileCache {
    private final String dirName;

    public UpdateFileCache(String dirName) {
        this.dirName = dirName;
    }

    public static File getCacheFile(String name) {
        File file = AppHelper.getApplication().getExternalCacheDir();
        if (file == null) {
            file = AppHelper.getApplication().getCacheDir();
        }
        return new File(file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), name);
    }

    public static String getApkDirName(String fileName) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
    }

    public static String getTempDirName(String fileName) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
    }

    @Override
    public File getApkFile(UpdateInfo info) {
        File dir = prepareDir(info.getFileName());
        dir.mkdirs();
        return new File(dir, getApkDirName(info.getFileName()));
    }

    @Override
    public File getTempFile(UpdateInfo info) {
        File dir = prepareDir(info.getFileName());
        dir.mkdirs();
        return new File(dir, getTempDirName(info.getFileName()));
    }

    private File prepareDir(String fileName) {
        File file = getCacheFile(this.dirName);
        // The folder is returned without waiting for the cleanup. If the folder does not exist
        // yet, listFiles returns null and deleteOthers deletes nothing.
        TaskExecutor.getInstance().execute(() -> {
            deleteOthers(file, fileName);
        });
        return file;
    }

    private static void deleteOthers(File root, String fileName) {
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    continue;
                }
                // For fileName app.apk, only the two names built from app.apk survive.
                // Subdirectories are skipped, and the result of each delete is ignored.
                if (file.getName().equals(getApkDirName(fileName)) || file.getName().equals(getTempDirName(fileName))) {
                    continue;
                }
                file.delete();
            }
        }
    }

}
