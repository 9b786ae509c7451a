/*
 * Installs the APK the update library has downloaded, by passing the file's absolute path and the
 * context to AppHelper.installApk.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;

import org.lzh.framework.updatepluginlib.base.InstallStrategy;
import org.lzh.framework.updatepluginlib.model.UpdateInfo;

import java.io.File;

/**
 * 下载完成后调起系统安装器安装 APK。
 */
public class InstallHandler extends InstallStrategy {

    @Override
    public void install(Context context, File file, UpdateInfo info) {
        AppHelper.installApk(file.getAbsolutePath(), context);
    }
}
