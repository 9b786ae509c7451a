/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the folder downloads go to. */
package com.polestar.core.base.common.constant;

import android.os.Environment;

public class DirConstants {

    public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;
}
