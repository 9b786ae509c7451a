/* Stand-in for the Baidu ad SDK's banner view (com.baidu.mobads.sdk.api.AdView), which no registry serves; its callers only name the type. */
package com.baidu.mobads.sdk.api;

public class AdView {
}
