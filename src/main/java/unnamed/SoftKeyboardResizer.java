/*
 * Shrinks the activity's content view while the soft keyboard covers part of the window and
 * restores it afterwards. The constructor takes the first child of android.R.id.content, keeps its
 * FrameLayout.LayoutParams and registers a global layout listener on it. On each layout pass the
 * visible window height is compared with the frame height, and the child's height is rewritten
 * only when the visible height changed. detach removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

/**
 * 软键盘监听
 *
 *  <pre>
 *     SoftKeyboardResizer resizer = new SoftKeyboardResizer(this);
 *     activity.onDestroy() {
 *          resizer.detach();
 *     }
 *  </pre>
 */
public class SoftKeyboardResizer {
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private final FrameLayout contentFrame;
    private FrameLayout.LayoutParams contentParams;
    private View contentChild;

    /**
     * Must be built after the activity's content view is set, since with no child in the frame the
     * listener registration fails with a NullPointerException.
     */
    public SoftKeyboardResizer(Activity activity) {
        contentFrame = (FrameLayout) activity
                .findViewById(android.R.id.content);
        contentChild = contentFrame.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long currentTimeMillis = System.currentTimeMillis();

                adjustContentHeight();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // This is the child's own params object, so setting its height below changes the child
        // directly, which is why requestLayout follows each change.
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustContentHeight() {
        long currentTimeMillis = System.currentTimeMillis();

        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int frameHeight = contentFrame.getMeasuredHeight();
            int lostHeight = frameHeight - visibleHeight;
            // Example: frame 2000 and visible 1200 lose 800, more than 500, so the height becomes
            // 1200 plus the status bar height on KitKat and later; visible 1950 loses only 50 and
            // keeps the full 2000.
            if (lostHeight > frameHeight / 4) { // 大于frame高度的四分之一，就判定为键盘弹出状态
                // 键盘是展示状态，那么拿最顶部view的高度 - （键盘高度- 状态栏高度），就能得到现在可使用的长度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = frameHeight - lostHeight
                            + StatusBarHelper.getStatusBarHeight(contentFrame.getResources());
                } else {
                    contentParams.height = frameHeight - lostHeight;
                }
            } else {
                // 始终将contentFrame的高度置为满高度
                contentParams.height = frameHeight;
            }

            contentChild.requestLayout();
            // Stored only after applying, so the layout pass that requestLayout itself triggers
            // finds no change and does nothing.
            lastVisibleHeight = visibleHeight;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private int computeVisibleHeight() {
        long currentTimeMillis = System.currentTimeMillis();

        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);

        // Pixel height of the window area left visible by system decorations and the keyboard.
        int visibleHeight = r.bottom - r.top;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return visibleHeight;
    }

    public void detach() {
        long currentTimeMillis = System.currentTimeMillis();

        // Clearing the listener makes repeated calls do nothing.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797506L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
