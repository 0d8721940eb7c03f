/*
 * A list of EssFile entries labelled with a time held as text.
 */
package com.qf.mobilebutler.core.bean;

import java.util.List;

public class PhotoDetailsGroup {
	public List<EssFile> groupList;
	public String time;
}
