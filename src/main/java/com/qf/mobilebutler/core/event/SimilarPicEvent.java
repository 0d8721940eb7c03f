package com.qf.mobilebutler.core.event;

/**
 * 相似图片删除完成后发出，Const.groups 已更新
 */
public class SimilarPicEvent {
}
