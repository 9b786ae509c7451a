/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's web page in its first style (the
   same plain WebView page). */
package com.polestar.core.adcore.web;

public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
