/*
 * Builds a debug-tools panel holding one button. Pressing it reads the text of the first clipboard
 * item, trims it and opens it as an ARouter uri, or shows a toast when the clipboard gives
 * nothing.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;

/** Debug panel that opens any app route: copy the route uri, then press the button. */
public class DebugCreateRoute {

    public DebugModel getDebugModel(final Activity activity) {
        DebugModelItem openItem = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(activity.getString(R.string.debug_route_open)) {
                    @Override
                    public void onClick(Context context) {
                        // The clipboard is read at click time, so the route can be copied after
                        // the panel is open.
                        String route = readClipboard(activity);
                        // Both null (no clip, no items or no text) and all-blank text, which trims
                        // to empty, end here.
                        if (TextUtils.isEmpty(route)) {
                            ToastUtils.show(activity, activity.getString(R.string.debug_route_empty));
                            return;
                        }
                        // Unlike MainActivity.routeScheme, web addresses get no special case here;
                        // every text goes to the router.
                        ARouter.getInstance().build(Uri.parse(route)).navigation(activity);
                    }
                }
        );
        return DebugModel.newDebugModel(activity, activity.getString(R.string.debug_route_title)).appendItem(openItem);
    }

    /**
     * Returns the trimmed text of the first clip item, or null at any missing step.
     */
    private static String readClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item counts; an item holding only a uri or intent has null text and
        // counts as empty.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
