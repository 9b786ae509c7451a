/*
 * Renders a web page's action-bar buttons into a LinearLayout and turns taps into JavaScript run
 * in the bound web view. bind either inflates one view per button, showing an icon, a text or an
 * icon with a caption depending on its type, or, when the list is of the "more" type, adds a
 * single button that opens an ActionBarButtonWindow dropdown holding all buttons. Both paths end
 * in onButtonClick, which looks the bean up by index and runs its script. Red dots are cleared on
 * the bean and on screen after a tap. release detaches the web view and container and destroys the
 * dropdown.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ActionBarButtonClickListener {

    /**
     * Replaced on each bind; click handlers look the bean up here by index when the tap happens,
     * not when the view is built.
     */
    public ActionBarButtonList buttonList;

    private BaseWebView webView;
    private LinearLayout container;
    private ActionBarButtonWindow moreWindow;

    public Context context;

    public ActionBarButtonController(Context context){
        this.context = context;
    }

    public void bind(ActionBarButtonList buttonList, LinearLayout container, BaseWebView webView){
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = container;
        // Clears views from any previous bind, so rebinding does not append a second set of
        // buttons.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if(!buttonList.isMoreType()){
            int index = 0;
            for(ActionBarButtonBean button : buttonList.getButtons()){
                // Inflated without a parent, so the layout's root layout parameters are ignored
                // and addView supplies the container's defaults.
                RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(itemView);
                // Type 0 shows only an image loaded from src. Type 1 shows src as text. Any other
                // type shows src as an image and getText as a caption in text2.
                if(button.getType() == 0){
                    Glide.with(itemView.getContext())
                        .load(button.getSrc())
                        .into((ImageView)itemView.findViewById(R.id.icon));
                    itemView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                }else if(button.getType() == 1){
                    ((TextView)itemView.findViewById(R.id.text)).setText(button.getSrc());
                    itemView.findViewById(R.id.text).setVisibility(View.VISIBLE);
                }else{
                    Glide.with(itemView.getContext())
                        .load(button.getSrc())
                        .into((ImageView)itemView.findViewById(R.id.icon));
                    itemView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView)itemView.findViewById(R.id.text2)).setText(button.getText());
                    itemView.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if(button.hasRedPoint()){
                    itemView.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // The tag is the button's position in getButtons, so the third button gets tag 2
                // and the handler finds its bean with get(2).
                itemView.setTag(index);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        // The script runs first. Then the red dot is cleared on the bean and
                        // hidden on screen, so it shows only until the first tap.
                        onButtonClick(index);
                        ActionBarButtonBean button = ActionBarButtonController.this.buttonList.getButtons().get(index);
                        if(button.hasRedPoint()){
                            button.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        // Reports the click to the Sensors Data analytics SDK.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                index++;
            }
        }else{
            RelativeLayout moreButton = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(moreButton);

            if(buttonList.hasRedpoint()){
                moreButton.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // The window survives rebinding; only its buttons and listener are replaced.
            if(moreWindow == null){
                moreWindow = new ActionBarButtonWindow(context);
            }
            moreWindow.setButtons(buttonList.getButtons(), this);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The x offset is measured from the anchor's left edge, so the dropdown's
                    // right edge lands 30% of the way across the button. For a 300px window and a
                    // 100px button, the offset is -300 + 30 = -270.
                    moreWindow.showAsDropDown(moreButton, -moreWindow.getWidth() + (int)(moreButton.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Reached from the inline buttons' handlers and from the dropdown window, which receives this
     * controller as its listener.
     */
    @Override
    public void onButtonClick(int index) {
        if(webView == null){
            return;
        }
        if(buttonList.getButtons().get(index) == null){
            return;
        }
        ActionBarButtonBean button = buttonList.getButtons().get(index);

        // The script sent to the page is a decoded constant followed by the bean's own javascript.
        WebViewHelper.runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}) + button.getJavascript());

        // In more mode, child 0 is the more button. Its dot is hidden once the list reports no red
        // points left.
        if(buttonList.isMoreType() && !buttonList.hasRedpoint()){
            container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After this, onButtonClick returns at once because webView is null, and the next bind creates
     * a fresh dropdown window.
     */
    public void release(){
        webView = null;
        container = null;
        if(moreWindow != null){
            moreWindow.destroy();
            moreWindow = null;
        }
    }
}
