/*
 * Fixes the order of setup: after BaseActivity's onCreate, it sets the subclass's layout, applies
 * the title from titleBarOptions and shows the up arrow. Only then does it call initView, so
 * subclasses can find their views there.
 */
package com.syvetor.business.activity;

import android.os.Bundle;

/**
 * A screen with a title bar (the action bar) over the layout that {@link #layoutResID()} names.
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID());
        TitleBarOptions options = titleBarOptions();
        // Null options or a null title leave the activity's own label as the title.
        if (options != null && options.getTitle() != null) {
            setTitle(options.getTitle());
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen rather than navigating to a parent activity.
        finish();
        return true;
    }

    protected abstract int layoutResID();

    protected abstract void initView();

    protected abstract TitleBarOptions titleBarOptions();
}
