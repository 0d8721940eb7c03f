/*
 * Pairs a title with an int status, both set once by the constructor.
 */
package com.qf.mobilebutler.core.bean;

public class SafeInfo {

    public String title;
    public int staus;

    public SafeInfo(String title, int staus) {
        this.title = title;
        this.staus = staus;
    }
}
