/*
 * Inflates the given layout as soon as the dialog is constructed and installs it as the content in
 * onCreate. Subclasses can therefore reach their views through contentView before the dialog is
 * shown. show and dismiss absorb platform exceptions instead of passing them to the caller, and
 * onStop records that the dialog has stopped.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugConfig;
import unnamed.DebugLog;

public class BaseDialog extends Dialog {

    private int layoutId;
    protected View contentView;
    private boolean stopped;

    public BaseDialog(Activity context, int layoutId) {
        this(context, R.style.customDialog, layoutId);
    }

    public BaseDialog(Activity context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.layoutId = layoutId;
        // Inflating with no parent means the root view's layout parameters from the XML are not
        // applied at this point.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        // Nothing in this class clears the flag, so isStopped stays true after the first stop even
        // if the dialog is shown again.
        stopped = true;
        super.onStop();
    }

    public View getContentView(){
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {}
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                DebugLog.print(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }

}
