/*
 * Configures the Universal Image Loader singleton and holds the shared display options.
 * initImageLoader installs an unlimited disk cache in Constants.Path.IMAGE_CACHE_DIR. Its file
 * names are the key's MD5 name plus extra text, and its downloader turns network IOExceptions into
 * a null stream. The directory is created after the loader has been initialised. getDisplayOptions
 * returns one options instance with memory and disk caching, for use with the configured loader.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.polestar.core.base.ContextProvider;
import com.polestar.core.base.common.Constants;
import com.polestar.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {

    /**
     * Built once when the class loads, with both memory and disk caching enabled.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .build();

    /**
     * Every caller receives this same options instance.
     */
    public static DisplayImageOptions getDisplayOptions() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return displayOptions;
    }


    /**
     * Must run before the ImageLoader singleton is used. It uses the given context to build the
     * configuration.
     */
    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();
        ImageLoader.getInstance()
                .init(new ImageLoaderConfiguration.Builder(context)
                        .diskCache(new UnlimitedDiskCache(new File(Constants.Path.IMAGE_CACHE_DIR), null, new Md5FileNameGenerator() {

                            @Override
                            public String generate(String key) {
                                long generateStartTime = System.currentTimeMillis();
                                // A null or empty key cannot be parsed as a URI, so it returns a
                                // fixed name from StringDecoder.
                                if (key == null || TextUtils.isEmpty(key)) {
                                    String emptyName = StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                                    long elapsed = System.currentTimeMillis() - generateStartTime;
                                    if (elapsed > 1685342797713L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return emptyName;
                                }

                                // Only the last path segment is used, so a key ending in
                                // /a/pic.png yields pic.png.
                                Uri uri = Uri.parse(key);
                                final String lastUrlSegment = uri.getLastPathSegment();
                                if (lastUrlSegment != null) {
                                    String urlSuffix = FileUtils.getSuffix(lastUrlSegment);
                                    // The segment is appended only when FileUtils.getSuffix
                                    // returns a non-null value that differs from the whole
                                    // segment.
                                    if (urlSuffix != null && !urlSuffix.equals(lastUrlSegment)) {
                                        // The MD5 name from the superclass keeps names unique per
                                        // key. The appended segment keeps the source file's name
                                        // visible in the cached file name.
                                        String fileName = super.generate(key) + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + lastUrlSegment;
                                        long elapsed = System.currentTimeMillis() - generateStartTime;
                                        if (elapsed > 1685342797713L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return fileName;
                                    }
                                }
                                // Fallback for keys with no usable last segment: the MD5 name plus
                                // a fixed tail from StringDecoder.
                                String fileName = super.generate(key) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                long elapsed = System.currentTimeMillis() - generateStartTime;
                                if (elapsed > 1685342797713L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return fileName;
                            }
                        }))
                        .imageDownloader(new BaseImageDownloader(context) {

                            @Override
                            protected InputStream getStreamFromNetwork(String uri, Object extra) throws IOException {
                                long downloadStartTime = System.currentTimeMillis();
                                InputStream stream;
                                try {
                                    // Network access is delegated to BaseImageDownloader. Only its
                                    // IOException is caught here.
                                    stream = super.getStreamFromNetwork(uri, extra);
                                } catch (IOException e) {
                                    long elapsed = System.currentTimeMillis() - downloadStartTime;
                                    if (elapsed > 1685342797713L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    // A failed download gives the loader a null stream instead of
                                    // an exception.
                                    return null;
                                }
                                long elapsed = System.currentTimeMillis() - downloadStartTime;
                                if (elapsed > 1685342797713L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return stream;
                            }
                        })
                        .build());

        // Creates the cache directory named in the disk cache configuration above.
        FileUtils.makeDirs(Constants.Path.IMAGE_CACHE_DIR);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns true only when both permissions, whose names come from StringDecoder, are granted
     * for the context returned by ContextProvider.getContext().
     */
    private static boolean hasRequiredPermissions() {
        long startTime = System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(ContextProvider.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ContextProvider.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685342797713L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }
}
