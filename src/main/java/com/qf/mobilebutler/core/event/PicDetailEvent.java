package com.qf.mobilebutler.core.event;

/**
 * 图片详情删除完成后发出，图片页重新扫描截图和旧时光图片
 */
public class PicDetailEvent {
}
