/*
 * Places the update library's APK and temporary download in one folder under the app's external
 * cache, or under the internal cache when there is no external one. Each call to getApkFile or
 * getTempFile deletes that folder and everything in it, then recreates it. A file returned by an
 * earlier call to either method is gone after the next call.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileIoUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import org.lzh.framework.updatepluginlib.base.BaseFileCache;
import org.lzh.framework.updatepluginlib.model.UpdateInfo;

public class PluginFileCache extends BaseFileCache {
    private File getDownloadDir() {
        Context context = org.lzh.framework.updatepluginlib.util.a.a().c();
        File file = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // fallback.
        if (file == null) {
            file = context.getCacheDir();
        }
        return new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File getApkFile(UpdateInfo info) {
        File dir = getDownloadDir();
        FileIoUtils.deleteRecursively(getDownloadDir().getAbsolutePath());
        dir.mkdirs();
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getFileName());
    }

    @Override
    public File getTempFile(UpdateInfo info) {
        File dir = getDownloadDir();
        FileIoUtils.deleteRecursively(getDownloadDir().getAbsolutePath());
        dir.mkdirs();
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getFileName());
    }
}
