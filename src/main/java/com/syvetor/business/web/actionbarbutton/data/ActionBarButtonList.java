/*
 * Holds the page's action-bar buttons and their display type; isMoreType picks the folded layout,
 * and hasRedpoint tells whether any button still carries a red point.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/** The page's action-bar buttons: shown in a row, or behind one "more" button (type 1). */
public class ActionBarButtonList {
    /**
     * Any other type value, including the default 0, means isMoreType is false.
     */
    public static final int TYPE_MORE = 1;

    private int type;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons;
    }

    public boolean isMoreType() {
        return type == TYPE_MORE;
    }

    public boolean hasRedpoint() {
        // Null entries are skipped, and an empty list gives false.
        for (ActionBarButtonBean button : buttons) {
            if (button != null && button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
