/*
 * Reports the second activity in ActivityUtils' activity list, giving its title as the name and
 * its class name as the id; both are empty strings when there is no such activity.
 */
package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

/**
 * 上一个页面（当前页面之下的 Activity）的名称与标识。
 */
public class PageTracker {

    private static final PageTracker INSTANCE = new PageTracker();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    private Activity getLastPage() {
        List<Activity> activities = ActivityUtils.getActivityList();
        // Index 1 is the second entry; with one activity or none there is no previous page, so
        // this returns null.
        return activities.size() > 1 ? activities.get(1) : null;
    }

    public String getLastPageName() {
        Activity page = getLastPage();
        // A page with a null title also gives an empty name.
        return page == null || page.getTitle() == null ? "" : page.getTitle().toString();
    }

    public String getLastPageId() {
        Activity page = getLastPage();
        return page == null ? "" : page.getClass().getName();
    }
}
