// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): a running
// download, handed to the progress listener's factory.
package org.lzh.framework.updatepluginlib.model;

import java.io.File;

public class DownloadInfo {
    private final UpdateInfo info;
    private final File file;

    public DownloadInfo(UpdateInfo info, File file) {
        this.info = info;
        this.file = file;
    }

    public UpdateInfo getInfo() {
        return info;
    }

    public File getFile() {
        return file;
    }
}
