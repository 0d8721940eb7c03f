package com.qf.mobilebutler.core.event;

/**
 * 大文件删除完成后发出，文件管理页重新统计大文件
 */
public class BigFileEvent {
}
