/* Stand-in for the Tencent GDT ad SDK's ad size (com.qq.e.ads.nativ.ADSize), which no registry serves.
 * The stand-in's views take the size their container gives, so it keeps nothing. */
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
