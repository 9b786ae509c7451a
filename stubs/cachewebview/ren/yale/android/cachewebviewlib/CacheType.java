// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib.CacheType), served by no registry: NORMAL leaves
// loading to the WebView; FORCE serves cacheable resources from the disk cache, fetching them once.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL,
    FORCE
}
