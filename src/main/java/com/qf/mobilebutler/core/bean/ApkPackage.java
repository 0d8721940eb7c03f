/*
 * Holds a list of EssFile entries together with one boolean flag for the whole list.
 */
package com.qf.mobilebutler.core.bean;

import java.util.List;

public class ApkPackage {
	public List<EssFile> apkInstalleds;
	public boolean isInstanll;
}
