// Stand-in for CacheWebView's extension config, under the obfuscated name (ren.yale.android.cachewebviewlib
// .config.a) that the app calls: the file extensions whose resources are cached. e(ext) adds one.
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class a {
    private final Set<String> extensions = new HashSet<>();

    public a() {
        for (String ext : new String[]{"js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico",
                "woff", "woff2", "ttf", "otf", "mp3", "mp4"}) {
            extensions.add(ext);
        }
    }

    public a e(String extension) {
        if (extension != null) {
            extensions.add(extension.replace(".", "").toLowerCase(Locale.ROOT));
        }
        return this;
    }

    public boolean canCache(String extension) {
        return extension != null && extensions.contains(extension.toLowerCase(Locale.ROOT));
    }
}
