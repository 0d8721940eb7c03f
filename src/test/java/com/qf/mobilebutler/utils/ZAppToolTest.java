/*
 * Runs ZAppTool against an APK built from the app's own resources, first with a package of the
 * same name registered in Robolectric's package manager and then after removing it.
 */
package com.qf.mobilebutler.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ZAppToolTest {

    /**
     * The build's resource apk carries the app's own manifest (com.qf.mobilebutler, 手机管家).
     */
    @Test
    public void apkInstalledAndNot() {
        Context context = RuntimeEnvironment.getApplication();
        String apk = new File("target/resources.ap_").getAbsolutePath();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.qf.mobilebutler";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = "com.qf.mobilebutler";
        // This label differs from the APK's own label, so the assertions can tell which of the two
        // sources each method read.
        installed.applicationInfo.nonLocalizedLabel = "Installed";
        shadowOf(context.getPackageManager()).installPackage(installed);

        assertEquals("com.qf.mobilebutler", ZAppTool.getUnPackageName(context, apk));
        assertTrue(ZAppTool.checkAppInstalled(context, apk));
        // With the package registered, getAppName is expected to give the installed label, while
        // getUnInAppName still gives the label inside the APK file.
        assertEquals("Installed", ZAppTool.getAppName(context, apk));
        assertEquals("手机管家", ZAppTool.getUnInAppName(context, apk));
        assertNotNull(ZAppTool.getApkIcon(context, apk));

        shadowOf(context.getPackageManager()).removePackage("com.qf.mobilebutler");
        assertFalse(ZAppTool.checkAppInstalled(context, apk));
        // Once the package is removed, getAppName is expected to fall back to the APK's own label.
        assertEquals("手机管家", ZAppTool.getAppName(context, apk));
        // A path with no file behind it must count as not installed.
        assertFalse(ZAppTool.checkAppInstalled(context, apk + ".missing"));
    }
}
