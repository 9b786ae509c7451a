/*
 * Reports whether a capability is available by reflection: it loads a class named by a decoded
 * string, calls a no-argument static method on it to get an instance, then calls a second
 * no-argument method on that instance and returns its Boolean result. Every other outcome,
 * including any Throwable, yields false.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import unnamed.DebugConfig;
import com.syvetor.vipgift.StringDecoder;

public class DeviceSupport {
    public static boolean isSupported() {

        try {
            // 低于 Android 5.0 直接返回不支持
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }

            // 反射取得静态方法返回的对象，再调用其无参方法读取布尔结果
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Class.forName throws rather than returning null when the class is missing, so that
            // case ends in the catch.
            if (null == targetClass) {
                return false;
            }

            Method instanceMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null == instanceMethod) {
                return false;
            }
            // A null receiver works only for a static method; an instance method would throw and
            // end in the catch.
            Object instance = instanceMethod.invoke(null);
            if (null == instance) {
                return false;
            }

            Method checkMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null == checkMethod) {
                return false;
            }
            Object isSupport = checkMethod.invoke(instance);
            // A null or non-Boolean result falls through to false.
            if (isSupport instanceof Boolean) {
                return (Boolean) isSupport;
            }

        } catch (Throwable e) {
            // Stack traces print only in debug builds; the caller still just sees false.
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
