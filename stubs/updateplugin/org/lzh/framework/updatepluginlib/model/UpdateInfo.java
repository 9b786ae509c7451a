// Stand-in for the update library org.lzh.framework.updatepluginlib (served by no registry): the file an
// update downloads, by its URL and file name.
package org.lzh.framework.updatepluginlib.model;

public class UpdateInfo {
    protected String url;
    protected String fileName;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
