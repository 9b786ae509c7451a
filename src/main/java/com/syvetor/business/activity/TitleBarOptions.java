package com.syvetor.business.activity;

/**
 * What the title bar of a {@link BaseTitleBarActivity} shows; {@code null} options show the screen's label.
 */
public class TitleBarOptions {
    private CharSequence title;

    public CharSequence getTitle() {
        return title;
    }

    public TitleBarOptions setTitle(CharSequence title) {
        this.title = title;
        return this;
    }
}
