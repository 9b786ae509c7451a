/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: makes rows that show a value with a copy button. */
package com.polestar.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DebugModelItemCopyFac {

    public DebugModelItem b(DebugModelItemCopy.ISettingCopy setting) {
        return create(setting);
    }

    public DebugModelItem create(final DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public View createView(final Context context) {
            final String value = String.valueOf(setting.defaultValue());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView text = new TextView(context);
            text.setText(label(setting.showTitle(), "Value") + ": " + value);
            text.setTextIsSelectable(true);
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button copy = new Button(context);
            copy.setText("Copy");
            copy.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value));
                    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                }
            });
            row.addView(copy);
            return row;
        }

        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }
    }
}
