package com.syvetor.main.debug;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.syvetor.business.R;

/** Entry of the debug tools that the main page shows (the page opens the debug password dialog on its click). */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText(R.string.debug_item_text);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
