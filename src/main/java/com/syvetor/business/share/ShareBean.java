/*
 * Plain holder for share content with a getter and setter for the title, text, icon URL and web
 * URL; each field stays null until set.
 */
package com.syvetor.business.share;

/** Share content, parsed from the page's share json. */
public class ShareBean {
    private String title;
    private String content;
    private String iconUrl;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
