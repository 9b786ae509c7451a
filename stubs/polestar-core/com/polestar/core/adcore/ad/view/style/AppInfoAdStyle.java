/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a native ad style that also shows the advertised app's
   facts. */
package com.polestar.core.adcore.ad.view.style;

public interface AppInfoAdStyle extends AdStyle {

    void setVersionName(String versionName);

    void setAuthorName(String authorName);

    void setPrivacyAgreement(String privacyAgreementUrl);

    void setPermissionsUrl(String permissionsUrl);
}
