/*
 * Pattern strings for SimpleDateFormat, read through getPattern by DateFormatUtil.
 */
package com.syvetor.base.utils.date;

/**
 * 日期格式。
 */
public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    /**
     * Time only, with no separators, so 09:05:07 formats as 090507.
     */
    HH_MM_SS_MERGE("HHmmss");

    private final String pattern;

    DateStyle(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
