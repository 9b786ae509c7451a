package com.syvetor.business.scenead;

/** Marker handed to the ad SDK's config and to AppConfig: the app's checker for SDK page launches. */
public class ADSdkPageLaunchChecker {
}
