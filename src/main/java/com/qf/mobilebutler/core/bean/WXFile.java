/*
 * A File with an int type, a selection flag and two text fields.
 */
package com.qf.mobilebutler.core.bean;

import java.io.File;

public class WXFile {
    public int type;
    public File file;
    public boolean isSelect;
    public String fileData;
    public String fileSize;

}
