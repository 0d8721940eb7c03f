/*
 * Same scan lifecycle as the general scan listener, except that completion delivers the results as
 * one list.
 */
package com.qf.mobilebutler.utils.scan.callback;

import com.qf.mobilebutler.core.bean.JunkInfo;

import java.util.ArrayList;

public interface ISysScanCallBack {
    /**
     * 扫描开始
     */
    void onBegin();

    /**
     * 扫描完成
     */
    void onFinish(ArrayList<JunkInfo> junkInfos);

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
