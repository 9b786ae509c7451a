/*
 * Measures the soft keyboard's height as the gap between the window's decor bottom and the bottom
 * of its visible display frame. A gap no larger than two system dimensions, looked up by name, is
 * treated as system bars. That gap is saved in static baseOffset and subtracted from later, larger
 * gaps. addSoftInputListener measures once, then re-measures on every global layout pass of the
 * content view and reports only changes. It stores its listener as a view tag so that
 * removeSoftInputListener can find it. All state is static and shared by every window.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 软键盘
 */
public final class SoftInputUtils {

    private SoftInputUtils() {
        // Throwing here also stops instances made through reflection.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Holds the gap from the most recent keyboard-free measurement; because it is static, a
     * measurement in one window shifts results in another.
     */
    private static int baseOffset;//初始偏移量
    private static int fullBottom;

    /**
     * 软键盘打开状态
     */
    public static boolean isKeyboardVisible(Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * 获取键盘高度
     */
    public static int getKeyboardHeight(Window window) {

        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);

        // Taking the larger of the two bottoms keeps the offset from going negative.
        fullBottom = Math.max(decorView.getBottom(), rect.bottom);

        int offset = fullBottom - rect.bottom;

        // For example, a decor bottom of 2400 and a visible bottom of 2250 give an offset of 150.
        // If the two dimensions sum to 200, the 150 counts as bars: it is saved as baseOffset, and
        // 0 is returned.
        int offsetMin = getOptionalSystemDimension() + getSystemDimension();

        if (offset <= offsetMin) {
            baseOffset = offset;
            return 0;
        }

        // Continuing the example, a visible bottom of 1400 gives an offset of 1000 and a height of
        // 1000 − 150 = 850. Before any small offset has been seen, baseOffset is 0.
        return offset - baseOffset;
    }


    /**
     * 获取系统尺寸资源
     */
    private static int getSystemDimension() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The resource must exist: getIdentifier returns 0 when it is missing, and
        // getDimensionPixelSize then throws Resources.NotFoundException.
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取系统尺寸资源，资源不存在时返回0
     */
    private static int getOptionalSystemDimension() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing resource contributes 0, so the threshold then rests on the other dimension
        // alone.
        return resourceId != 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 键盘输入状态监听
     */
    public static void addSoftInputListener(Activity activity, SoftInputListener listener) {
        addSoftInputListener(activity.getWindow(), listener);
    }

    /**
     * 键盘输入状态监听
     */
    public static void addSoftInputListener(final Window window, final SoftInputListener listener) {
        if ((window.getAttributes().flags &
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            // The flag is cleared on the window itself, and removeSoftInputListener does not
            // restore it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        final FrameLayout content = (FrameLayout) window.findViewById(android.R.id.content);
        // The one-element array lets the anonymous listener update the last height, since captured
        // locals must be effectively final. Measuring first means the first callback fires only on
        // a real change.
        final int[] heightAnchor = new int[]{getKeyboardHeight(window)};

        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(window);
                // Only changes are reported; for example, 0 to 850 fires once, not on every layout
                // pass.
                if (heightAnchor[0] != height) {
                    listener.onSoftInputChanged(height);
                    heightAnchor[0] = height;
                }
            }
        };

        content.getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener);
        // The listener is tagged on the content view so that removeSoftInputListener can detach it
        // later.
        content.setTag(softInputTagKey, globalLayoutListener);
    }

    /**
     * setTag rejects keys whose top byte is below 2; -8 has a top byte of 0xFF, so it passes.
     */
    private final static int softInputTagKey = -8;


    /**
     * 移除键盘输入状态监听
     */
    public static void removeSoftInputListener(Window window) {

        View rootView = window.findViewById(android.R.id.content);
        // Without a content view there is nothing to detach, so the call does nothing.
        if (rootView == null) return;

        //全局监听对象
        Object listenerTag = rootView.getTag(softInputTagKey);
        // The version check is needed because removeOnGlobalLayoutListener exists only from
        // JELLY_BEAN. The tag stays set after removal.
        if (listenerTag instanceof ViewTreeObserver.OnGlobalLayoutListener
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = (ViewTreeObserver.OnGlobalLayoutListener) listenerTag;

            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * 键盘输入状态监听接口
     */
    public interface SoftInputListener {
        void onSoftInputChanged(int height);
    }
}
