/*
 * Provides helpers that show, hide or detach a View. Each helper does nothing when given null and
 * uses the same elapsed-time wrapper as the other utilities.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewUtils {
    public static void show(View v) {
        long start = System.currentTimeMillis();
        try {
            if (v != null) {
                // setVisibility is skipped when the view is already visible, so no redundant
                // change is issued.
                if (v.getVisibility() != View.VISIBLE) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797508L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void hide(View v) {
        long start = System.currentTimeMillis();
        try {
            if (v != null) {
                // The view is hidden with GONE rather than INVISIBLE, so it also stops taking
                // layout space; show restores it with VISIBLE.
                if (v.getVisibility() != View.GONE) {
                    v.setVisibility(View.GONE);
                }
            }
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797508L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void removeFromParent(View v) {
        long start = System.currentTimeMillis();
        try {
            if (v != null && v.getParent() != null) {
                // Precondition: the parent must be a ViewGroup, otherwise this cast throws
                // ClassCastException. After removeView the view has no parent, so a second call
                // does nothing.
                ViewGroup vg = (ViewGroup) v.getParent();
                vg.removeView(v);
            }
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797508L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
