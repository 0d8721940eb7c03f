package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestApps;
import com.qf.mobilebutler.TestMedia;
import com.qf.mobilebutler.core.bean.CacheInfo;
import com.qf.mobilebutler.ui.adapter.CacheCleanAdapter;
import com.qf.mobilebutler.utils.Constant;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZPermissionUtil;
import com.qf.mobilebutler.utils.ZSPTool;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppManageScreensTest.UidStorageStats.class)
public class AppManageScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric's storage-stats manager answers by package; AppSizeVM asks by uid.
     */
    @Implements(StorageStatsManager.class)
    public static class UidStorageStats extends ShadowStorageStatsManager {
        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            for (PackageInfo info : RuntimeEnvironment.getApplication().getPackageManager().getInstalledPackages(0)) {
                try {
                    if (info.applicationInfo.uid == uid) {
                        return queryStatsForPackage(uuid, info.packageName, Process.myUserHandle());
                    }
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }
    }

    private StorageVolume volume;

    @Before
    public void addVolume() {
        volume = new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "内部存储",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).build();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(volume);
    }

    private void install(String packageName, int uid, long code, long data, long cache) {
        TestApps.install(packageName, uid).applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
        StorageStats stats = new StorageStats();
        stats.codeBytes = code;
        stats.dataBytes = data;
        stats.cacheBytes = cache;
        UidStorageStats storageStats = Shadow.extract(app.getSystemService(StorageStatsManager.class));
        storageStats.addStorageStats(UUID.fromString(volume.getUuid()), packageName, Process.myUserHandle(), stats);
    }

    private static File write(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static View rowNamed(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TestApps.row(list, i);
            if (((TextView) row.findViewById(nameId)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void cacheCleanDeletesTheSelectedKindsAndOpensTheResult() throws Exception {
        install("com.demo.a", 20001, 1000, 2000, 300);
        File cache = write("Android/data/com.demo.a/cache/c.bin", 300);
        File residue = write("Android/data/com.demo.gone/files/r.bin", 500);
        File log = write("logs/run.log", 70);
        File apk = TestMedia.register().add("Download/a.apk", new byte[4000], "application/vnd.android.package-archive", 0);

        CacheCleanActivity activity = Robolectric.buildActivity(CacheCleanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        CacheCleanAdapter adapter = (CacheCleanAdapter) list.getAdapter();
        TestMedia.waitFor(() -> adapter.getData().get(3).status == 2 && adapter.getData().get(0).size == 300);
        long[] sizes = {300, 4000, 500, 70};
        for (int i = 0; i < 4; i++) {
            CacheInfo row = adapter.getData().get(i);
            assertEquals(sizes[i], row.size);
            assertEquals(FileSizeUtil.formatFileSize(sizes[i]), ((TextView) TestApps.row(list, i).findViewById(R.id.tv_choose)).getText().toString());
        }
        // A tap leaves the APK files out.
        TestApps.row(list, 1).performClick();
        activity.findViewById(R.id.tv_clear).performClick();
        TestMedia.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(WXClearOverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ZSPTool.getLong(Constant.cacheClean) > 0);
        assertFalse(cache.exists() || residue.exists() || log.exists());
        assertTrue(apk.exists());
    }

    @Test
    public void appManagementSumsTheSelectedAppsAndUninstallsThem() throws Exception {
        install("com.demo.a", 20001, 1000, 2000, 300);
        install("com.demo.b", 20002, 4000, 0, 100);

        AdminApkActivity activity = Robolectric.buildActivity(AdminApkActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        TestMedia.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView action = activity.findViewById(R.id.tv_clear);
        assertEquals("卸载", action.getText().toString());
        rowNamed(list, R.id.tv_name, "com.demo.a").findViewById(R.id.img_choose).performClick();
        assertEquals("卸载（" + FileSizeUtil.getFileSize(3300) + "）", action.getText().toString());

        action.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.demo.a", intent.getDataString());
    }

    @Test
    public void softwareManagerListsTheInstalledApps() {
        TestApps.install("com.demo.a", 20001);
        Activity activity = Robolectric.buildActivity(SoftWearManagerActivity.class,
                new Intent(app, SoftWearManagerActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.manager_rv);
        assertEquals(app.getPackageManager().getInstalledPackages(0).size(), list.getAdapter().getItemCount());

        rowNamed(list, R.id.item_manager_name, "com.demo.a").findViewById(R.id.item_manager_select).performClick();
        assertTrue(((TextView) activity.findViewById(R.id.manager_save_info)).getText().toString().endsWith("已选1款"));
        activity.findViewById(R.id.manager_clear).performClick();
        assertEquals("package:com.demo.a", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.manager_tips_dialog).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.manager_tips_layout).getVisibility());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionsCountOnlyOnceGranted() {
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(ZPermissionUtil.hasPermissionToReadNetworkHistory(app));
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(ZPermissionUtil.hasPermissionToReadNetworkHistory(app));

        Activity activity = Robolectric.buildActivity(SoftWearManagerActivity.class).setup().get();
        assertFalse(ZPermissionUtil.getInstance().isPermissions(activity, Manifest.permission.READ_PHONE_STATE));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(ZPermissionUtil.getInstance().isPermissions(activity, Manifest.permission.READ_PHONE_STATE));
    }
}
