/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: makes rows whose value is picked from a list. */
package com.polestar.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DebugModelItemChangeFac {

    public <T> DebugModelItem b(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(final Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            final TextView text = new TextView(context);
            final String title = label(setting.showTitle(), "Choice");
            text.setText(title + ": " + label(setting.defaultChange(), ""));
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button change = new Button(context);
            change.setText("Change");
            change.setOnClickListener(v -> {
                final List<ExpandItem<T>> items = setting.defaultValue();
                String[] names = new String[items.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = label(items.get(i).showTitle(), String.valueOf(items.get(i).data()));
                }
                new AlertDialog.Builder(context)
                        .setTitle(label(setting.changePageTitle(), title))
                        .setItems(names, (dialog, which) -> {
                            setting.onChangeValue(context, items.get(which));
                            text.setText(title + ": " + label(setting.defaultChange(), ""));
                        })
                        .show();
            });
            row.addView(change);
            return row;
        }

        public interface ISettingChange<T> {
            String changePageTitle();

            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);

            String showTitle();
        }
    }
}
