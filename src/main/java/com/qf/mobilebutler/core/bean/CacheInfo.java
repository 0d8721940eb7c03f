/*
 * A selectable, titled entry with a size. The constructor leaves icon and context unset, and
 * status starts at 1.
 */
package com.qf.mobilebutler.core.bean;

public class CacheInfo {
    public String title;
    public int icon;
    public String context;
    public long size;
    public boolean isSelect;
    public int status=1;

    public CacheInfo(String title,long size, boolean isSelect) {
        this.title = title;
        this.size = size;
        this.isSelect=isSelect;
    }
}
