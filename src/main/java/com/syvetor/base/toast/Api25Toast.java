/*
 * Reflection runs once at class load to find a field on Toast and, on that field's type, a Handler
 * field; replaceHandler uses both to put a SafeToastHandler, built from the previous Handler, into
 * a given toast.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * 针对 API 25 的 Toast，通过反射替换内部 TN 对象的 Handler
 * <p>
 */
public class Api25Toast extends Toast {

    private static Field tnField;
    private static Field handlerField;

    static {
        // Failures are swallowed and leave the fields null, so replaceHandler later throws inside
        // its own try, prints the trace and leaves the toast unchanged.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    /**
     * 将Toast内部TN对象的Handler替换为包装后的Handler
     */
    public static void replaceHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeToastHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
