/*
 * A dark, semi-transparent tip bar that adds itself to the top of the activity's content view when
 * its text is first set and removes itself on dismiss.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Tip bar laid over the page while the ad of a position (positionId) plays; the page sets its two lines. */
public class AdTipView extends TextView {
    private final Activity activity;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        // An alpha of 0xCC is 204 of 255, so the background is black at 80 percent opacity.
        setBackgroundColor(0xCC000000);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels; at a density of 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setContent(String positionId, String title, String content) {
        // A newline separates title and content only when both are non-empty; either one alone is
        // shown without it, and if both are empty the text is empty.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(content)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(content);
        }
        setText(text);
        // The view is added only while detached, so repeated calls update the text without adding
        // the view twice.
        if (getParent() == null) {
            ViewGroup root = activity.findViewById(android.R.id.content);
            if (root != null) {
                // Full width, as tall as its text, and pinned to the top of the content frame.
                root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
        }
    }

    public void dismiss() {
        // Does nothing when the view is not attached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
