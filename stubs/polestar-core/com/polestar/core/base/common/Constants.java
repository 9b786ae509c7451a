/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: folders the SDK keeps its files in. */
package com.polestar.core.base.common;

import android.os.Environment;

import java.io.File;

public class Constants {

    public static class Path {
        public static final String IMAGE_CACHE_DIR = Environment.getExternalStorageDirectory() + File.separator
                + "polestar" + File.separator + "image";
    }
}
