package com.qf.mobilebutler.core.bean;

/**
 * A file manager cell or row: icon, title, its id and the size text it shows.
 */
public class FileBean {
    private int img_res;
    private String title;
    private int id;
    private String cacheInfo;

    public int getImg_res() {
        return img_res;
    }

    public void setImg_res(int img_res) {
        this.img_res = img_res;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCacheInfo() {
        return cacheInfo;
    }

    public void setCacheInfo(String cacheInfo) {
        this.cacheInfo = cacheInfo;
    }
}
