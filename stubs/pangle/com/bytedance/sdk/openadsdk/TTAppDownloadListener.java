/* Stand-in for the Pangle (CSJ) ad SDK's download listener (com.bytedance.sdk.openadsdk.TTAppDownloadListener), which no registry serves.
 * The stand-in downloads nothing, so it never calls it. */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
