// Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA), not served by any registry:
// the platforms the app shares to, each with the package of the platform's own app.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.qzone"),
    SINA("com.sina.weibo");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** The package of the platform's app, which receives the share intent. */
    public String getPackageName() {
        return packageName;
    }
}
