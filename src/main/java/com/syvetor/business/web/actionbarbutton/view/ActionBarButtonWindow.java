/*
 * Builds a popup of text rows from the button beans. A click on a row dismisses the popup, clears
 * that bean's red point and reports the bean's list index to the listener. setButtons can be
 * called again to rebuild the rows, and destroy dismisses the popup and empties it.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/** Drop-down list of the action-bar buttons behind the "more" button. */
public class ActionBarButtonWindow extends PopupWindow {
    /**
     * Popup width in dp; the height wraps the rows, each ITEM_HEIGHT_DP tall.
     */
    private static final int WIDTH_DP = 140;
    private static final int ITEM_HEIGHT_DP = 44;

    private final Context context;
    private final LinearLayout list;

    public ActionBarButtonWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(dp(WIDTH_DP));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Together with the focusable flag, a touch outside the popup dismisses it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, ActionBarButtonClickListener listener) {
        // Clears rows from an earlier call so repeated calls do not pile up.
        list.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            ActionBarButtonBean button = buttons.get(i);
            // Null beans get no row, yet i still advances, so the reported index stays the bean's
            // position in the list: with [a, null, b], tapping b reports 2.
            if (button == null) {
                continue;
            }
            final int index = i;
            TextView item = new TextView(context);
            // A pending red point shows as a trailing dot character after the text.
            item.setText(button.hasRedPoint() ? button.getText() + " \u25CF" : button.getText());
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(dp(16), 0, dp(16), 0);
            item.setOnClickListener(v -> {
                // Dismisses first, then drops the dot from both the bean and this row, so a reused
                // window shows no dot without a rebuild.
                dismiss();
                if (button.hasRedPoint()) {
                    button.clearRedPoint();
                    item.setText(button.getText());
                }
                listener.onButtonClick(index);
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ITEM_HEIGHT_DP)));
        }
    }

    public void destroy() {
        dismiss();
        list.removeAllViews();
    }

    /**
     * Converts dp to pixels with the display density and truncates the fraction: 140 dp at density
     * 1.33 gives 186.2, so 186.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
