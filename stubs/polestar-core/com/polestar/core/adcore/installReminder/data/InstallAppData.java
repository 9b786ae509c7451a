/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: an ad app that was downloaded, to be reminded of until
   it is installed. */
package com.polestar.core.adcore.installReminder.data;

public class InstallAppData {
}
