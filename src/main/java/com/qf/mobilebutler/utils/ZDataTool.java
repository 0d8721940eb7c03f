package com.qf.mobilebutler.utils;

/**
 * 数据工具
 */
public class ZDataTool {

    /**
     * True when the text is a whole number made of digits only, such as a QQ number.
     */
    public static boolean isInteger(String text) {
        return text != null && text.matches("\\d+");
    }
}
