/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the channel written into the app's apk. */
package com.polestar.core.channel.library;

import android.content.Context;

public class b {

    public static String a(Context context) {
        return ChannelReader.readChannel(context);
    }
}
