/* Stand-in for the Pangle (CSJ) ad SDK's constants (com.bytedance.sdk.openadsdk.TTAdConstant), which no registry serves. */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
