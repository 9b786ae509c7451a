/*
 * Builds external-storage directory paths once, when the interface initialises, by joining a
 * parent path, File.separator and a decoded name segment. Fields initialise in textual order, so
 * each parent, externalStorageRoot, then appBaseDir, then appDir, is set before the paths built on
 * it.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {
    /**
     * Read once at initialisation, so a later change of the external storage location does not
     * reach any path here.
     */
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    String appBaseDir = StoragePaths.externalStorageRoot + File.separator
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String appDir = StoragePaths.appBaseDir + File.separator
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String cacheDir = StoragePaths.appDir + File.separator
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String logDir = StoragePaths.appDir + File.separator
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String imageDir = StoragePaths.appDir + File.separator
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String downloadDir = StoragePaths.appDir + File.separator
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String tempDir = StoragePaths.appDir + File.separator
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String dataDir = StoragePaths.appDir + File.separator
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * settingNN is joined straight to the decoded suffix with no separator between them, and
     * referencing it initialises ConfigKeys and its calls into the app service.
     */
    String crashLogDir = StoragePaths.appDir + File.separator + ConfigKeys.settingNN
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Built the same way as crashLogDir, with settingNN directly before the decoded suffix.
     */
    String crashDumpDir = StoragePaths.appDir + File.separator + ConfigKeys.settingNN
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
    String backupDir = StoragePaths.appDir + File.separator
            + StringDecoder.decode(new byte[]{},
            new byte[]{});
}
