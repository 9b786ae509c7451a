/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: makes rows whose value is edited in a dialog. */
package com.polestar.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DebugModelItemEditFac {

    public static DebugModelItem a(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem b(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(final Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            final TextView text = new TextView(context);
            final String title = label(setting.showTitle(), "Value");
            text.setText(title + ": " + label(setting.defaultValue(), ""));
            row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button edit = new Button(context);
            edit.setText(label(setting.rightButtonShow(), "Edit"));
            edit.setOnClickListener(v -> {
                final EditText input = new EditText(context);
                input.setText(setting.defaultValue());
                new AlertDialog.Builder(context)
                        .setTitle(label(setting.editDialogTitleShow(), title))
                        .setView(input)
                        .setPositiveButton("OK", (dialog, which) -> {
                            String value = input.getText().toString();
                            if (setting.onChangeValue(context, value)) {
                                text.setText(title + ": " + value);
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
            });
            row.addView(edit);
            return row;
        }

        public interface ISettingEdit {
            String defaultValue();

            boolean onChangeValue(Context context, String value);

            String rightButtonShow();

            String editDialogTitleShow();

            String showTitle();
        }

        /** An edit row whose value, title and button words are given up front. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String value;
            private final String title;
            private final String rightButton;
            private final String dialogTitle;

            public JumpTestISettingEdit(String value, String title, String rightButton, String dialogTitle) {
                this.value = value;
                this.title = title;
                this.rightButton = rightButton;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String defaultValue() {
                return value;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String showTitle() {
                return title;
            }
        }
    }
}
