/*
 * Receives the clicked button's position in the bean list given to setButtons.
 */
package com.syvetor.business.web.actionbarbutton.view;

public interface ActionBarButtonClickListener {

    void onButtonClick(int index);
}
