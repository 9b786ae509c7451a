// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): installs a
// downloaded update's file.
package org.lzh.framework.updatepluginlib.base;

import android.content.Context;

import org.lzh.framework.updatepluginlib.model.UpdateInfo;

import java.io.File;

public abstract class InstallStrategy {
    public abstract void install(Context context, File file, UpdateInfo info);
}
