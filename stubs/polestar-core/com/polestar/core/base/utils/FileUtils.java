/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: file name and folder helpers. */
package com.polestar.core.base.utils;

import java.io.File;

public class FileUtils {

    /** The text after the last dot of a file name, or "" when it has none. */
    public static String getSuffix(String name) {
        if (name == null) {
            return "";
        }
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        return dot > slash && dot < name.length() - 1 ? name.substring(dot + 1) : "";
    }

    public static boolean makeDirs(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
