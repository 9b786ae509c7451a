/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: where the SDK writes its files. */
package com.polestar.core.base.common.constants;

import android.os.Environment;

import java.io.File;

public class FilePathConstants {

    public static final String logFilePath = Environment.getExternalStorageDirectory() + File.separator
            + "polestar" + File.separator + "log.txt";
}
