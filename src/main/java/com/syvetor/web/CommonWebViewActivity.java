/*
 * Reads a URL and an optional title from its intent, puts a CommonWebViewFragment into a plain
 * container and forwards resume, pause, back and destroy to it. While alive it listens on the bus
 * for account events and then takes the page's own title.
 */
package com.syvetor.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.router.account.AccountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A full-screen web page with a title bar; the page itself is a {@link CommonWebViewFragment}.
 */
public class CommonWebViewActivity extends BaseLoadingActivity {
    /**
     * Intent extra names. newIntent sets only the url, so a caller that wants a fixed title adds
     * KEY_TITLE itself.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    private CommonWebViewFragment webPage;

    public static Intent newIntent(Context context, String url) {
        return new Intent(context, CommonWebViewActivity.class).putExtra(KEY_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);
        // An absent or empty title leaves the activity's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.web_page_container);
        setContentView(container);
        webPage = new CommonWebViewFragment(getIntent().getStringExtra(KEY_URL));
        webPage.attach(this, container);
        EventBus.getDefault().register(this);
    }

    /** The account changed: the title follows the page's own. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        String pageTitle = webPage.getWebviewTitle();
        // The current title stays when the page reports none.
        if (!TextUtils.isEmpty(pageTitle)) {
            setTitle(pageTitle);
        }
    }

    @Override
    public void onBackPressed() {
        // The page gets the back key first; only when it returns false does the default activity
        // behavior run.
        if (!webPage.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webPage.onResume();
    }

    @Override
    protected void onPause() {
        // The page pauses before the base class, the reverse of onResume's order.
        webPage.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the page is destroyed stops account events from reading a torn-down
        // page.
        EventBus.getDefault().unregister(this);
        webPage.onDestroy();
        super.onDestroy();
    }
}
