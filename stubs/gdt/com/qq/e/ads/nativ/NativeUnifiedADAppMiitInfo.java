/* Stand-in for the Tencent GDT ad SDK's app compliance info of a native ad (com.qq.e.ads.nativ), which no registry serves: empty texts. */
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {

    public String getAppName() {
        return "";
    }

    public String getAuthorName() {
        return "";
    }

    public String getVersionName() {
        return "";
    }

    public String getPrivacyAgreement() {
        return "";
    }

    public String getPermissionsUrl() {
        return "";
    }
}
