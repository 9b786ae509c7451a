package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibratorUtils {
    /**
     * 震动手机
     *
     * @param context      上下文对象
     * @param milliseconds 震动的时长，单位是毫秒
     */
    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vib.vibrate(milliseconds);
    }

    /**
     * 震动手机
     *
     * @param context  上下文对象
     * @param pattern  自定义震动模式 。数组中数字的含义依次是：静止时长，震动时长，静止时长，震动时长。。。时长的单位是毫秒
     * @param isRepeat 是否重复
     * @param repeat   重复时从pattern的该下标开始重复
     */
    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int repeat) {
        Vibrator vib = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vib.vibrate(pattern, isRepeat ? repeat : -1);
    }

}
