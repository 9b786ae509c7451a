/*
 * Builds a centered vertical column in code: the common error text above a retry button, with the
 * click handler supplied later through setRetryListener.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/** Page shown when a web page fails to load: a message and a retry button. */
public class CommonErrorView extends LinearLayout {
    private final Button retryButton;

    public CommonErrorView(Context context) {
        // Delegates so that both constructors build the same children.
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.business_common_error_text);
        addView(message);
        retryButton = new Button(context);
        retryButton.setText(R.string.business_common_error_retry);
        addView(retryButton);
    }

    /**
     * Until this is called the button has no listener, so tapping it does nothing.
     */
    public void setRetryListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
