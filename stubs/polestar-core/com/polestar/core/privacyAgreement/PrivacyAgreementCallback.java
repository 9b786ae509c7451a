/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the answer of the privacy agreement dialog. */
package com.polestar.core.privacyAgreement;

public interface PrivacyAgreementCallback {

    void onAgree();

    void onAction(int type);
}
