/*
 * Callback with a single hook, invoked when a clean begins.
 */
package com.qf.mobilebutler.utils.scan.callback;

public interface ICleanCallBack {
    /**
     * 开始清理
     */
    void startClean();
}
