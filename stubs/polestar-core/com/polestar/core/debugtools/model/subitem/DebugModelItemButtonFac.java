/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: makes button rows. */
package com.polestar.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class DebugModelItemButtonFac {

    public DebugModelItem a(MISettingButton setting) {
        return create(setting);
    }

    public DebugModelItem create(final MISettingButton setting) {
        return new DebugModelItem() {
            @Override
            public View createView(final Context context) {
                Button button = new Button(context);
                button.setText(label(setting.title, "Button"));
                button.setOnClickListener(v -> setting.onClick(context));
                return button;
            }
        };
    }

    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Context context);
    }
}
