/*
 * Plain holder for one home screen grid cell: an int for its image, a title and a subtitle, each
 * read and set through a getter and setter with no checks.
 */
package com.qf.mobilebutler.core.bean;

/**
 * A home screen grid cell: icon, title and subtitle.
 */
public class MainGridBean {
    private int img_res;
    private String title;
    private String subtitle;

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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
