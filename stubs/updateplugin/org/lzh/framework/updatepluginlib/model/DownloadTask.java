// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): one download
// to run; a silent one shows no update prompt and no progress notification.
package org.lzh.framework.updatepluginlib.model;

public class DownloadTask extends UpdateInfo {
    private boolean silent;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isSilent() {
        return silent;
    }
}
