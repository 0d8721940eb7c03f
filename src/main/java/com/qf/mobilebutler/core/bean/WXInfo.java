/*
 * A selectable entry with an icon id, title, text and size; the constructor sets all five fields.
 */
package com.qf.mobilebutler.core.bean;

public class WXInfo {
    public int icon;
    public String title;
    public String context;
    public long size;
    public boolean isSelect;

    public WXInfo(int icon, String title,String context, long size, boolean isSelect) {
        this.icon = icon;
        this.title = title;
        this.context=context;
        this.size = size;
        this.isSelect=isSelect;
    }
}
