/* Stand-in for an internal splash class of the Baidu ad SDK (com.baidu.mobads.sdk.internal.dn), which no registry serves; its caller only casts to it. */
package com.baidu.mobads.sdk.internal;

public class dn {
}
