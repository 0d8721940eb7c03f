/*
 * Display text, a drawable id and a size, alongside Group and EssFile lists; isFinish starts at 0.
 */
package com.qf.mobilebutler.core.bean;

import java.util.List;

public class PicPackage {

	public String content;
	public int drawable;
	public String title;
	public long size;
	public int isFinish = 0;

	public List<Group> list;
	public List<EssFile> essFiles;
	public List<EssFile> allEssFile;
}
