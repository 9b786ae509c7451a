/* Stand-in for the Baidu ad SDK's loaded feed ad (com.baidu.mobads.sdk.api.XAdNativeResponse), which no registry serves. */
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {

    public void preloadVideoMaterial() {
    }
}
