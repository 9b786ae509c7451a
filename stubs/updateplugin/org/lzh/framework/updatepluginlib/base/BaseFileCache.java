// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): where an
// update's file is downloaded to (temp file) and kept once complete (apk file).
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.UpdateInfo;

import java.io.File;

public abstract class BaseFileCache {
    public abstract File getApkFile(UpdateInfo info);

    public abstract File getTempFile(UpdateInfo info);
}
