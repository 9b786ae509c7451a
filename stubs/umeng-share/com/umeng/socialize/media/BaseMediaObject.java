// Stand-in for Umeng share (com.umeng.socialize.media): the common base of the media a share carries.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
