/*
 * Listener for a junk scan: begin, each scanned item, cancellation, timeout, and completion with
 * results split into cache, APK, residue and other lists.
 */
package com.qf.mobilebutler.utils.scan.callback;

import com.qf.mobilebutler.core.bean.JunkInfo;

import java.util.ArrayList;

public interface IScanCallBack {
    /**
     * 扫描开始
     */
    void onBegin();

    /**
     * 扫描完成
     */
    void onFinish(ArrayList<JunkInfo> cacheJunks,ArrayList<JunkInfo> apkJunks,ArrayList<JunkInfo> residueJunks,ArrayList<JunkInfo> othersList);

    /**
     * 扫描的内容
     *
     * @param content
     */
    void onProgress(JunkInfo content);

    /**
     * 取消扫描
     */
    void onCancel();

    /**
     * 扫描超时
     */
    void onOverTime();
}
