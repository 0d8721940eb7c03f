/*
 * A list of EssFile entries stamped with a long time; sorting Groups puts larger times first.
 */
package com.qf.mobilebutler.core.bean;

import java.util.List;

public class Group implements Comparable<Group> {
	public List<EssFile> photos;
	public long time;
	@Override
	public int compareTo(Group o) {
		if (o.time-time > 0) {
			return 1;
		}else
			return -1;
	}
}
