/*
 * Robolectric tests for the cache clean, app management and software manager screens. install
 * registers a demo package with code, data and cache byte counts in Robolectric's storage-stats
 * shadow, keyed by the primary volume's UUID. The UidStorageStats shadow, set for the whole class
 * by @Config, turns lookups by uid into lookups by package on that data. The cache test also lists
 * files through TestMedia. Tests wait with TestMedia.waitFor for background loading to reach the
 * adapters before they read rows or tap.
 */
package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestApps;
import com.qf.mobilebutler.TestMedia;
import com.qf.mobilebutler.core.bean.CacheInfo;
import com.qf.mobilebutler.ui.adapter.CacheCleanAdapter;
import com.qf.mobilebutler.utils.Constant;
import com.qf.mobilebutler.utils.ZSPTool;

import java.io.File;
import java.util.List;
import java.util.UUID;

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
     * The primary volume, shared by the install calls of one test. JUnit makes a fresh instance
     * for each test, so each test builds it once.
     */
    private StorageVolume volume;

    /**
     * Robolectric's storage-stats manager answers by package; AppSizeVM asks by uid.
     */
    @Implements(StorageStatsManager.class)
    public static class UidStorageStats extends ShadowStorageStatsManager {
        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) throws Exception {
            // Scans the installed packages for the uid and answers with the stats stored for the
            // first match. The app's own package is passed over. The method returns null when no
            // other package has that uid.
            for (PackageInfo info : RuntimeEnvironment.getApplication().getPackageManager().getInstalledPackages(0)) {
                if (info.applicationInfo.uid == uid && !info.packageName.equals("com.qf.mobilebutler")) {
                    // Uses the same user handle that install stores the stats under, so the lookup
                    // finds them.
                    return queryStatsForPackage(uuid, info.packageName, Process.myUserHandle());
                }
            }
            return null;
        }
    }

    private void install(String packageName, int uid, long code, long data, long cache) {
        if (volume == null) {
            // Built and added only on the first call, so later installs reuse this volume and its
            // UUID.
            volume = new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "内部存储",
                    Process.myUserHandle(), Environment.MEDIA_MOUNTED).build();
            shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(volume);
        }
        TestApps.install(packageName, uid);
        StorageStats stats = new StorageStats();
        stats.codeBytes = code;
        stats.dataBytes = data;
        stats.cacheBytes = cache;
        // Shadow.extract returns this class's own shadow, so addStorageStats fills the same store
        // that queryStatsForUid reads through queryStatsForPackage.
        UidStorageStats storageStats = Shadow.extract(app.getSystemService(StorageStatsManager.class));
        // The key is the volume UUID parsed from its string form, the package and the current
        // user.
        storageStats.addStorageStats(UUID.fromString(volume.getUuid()), packageName, Process.myUserHandle(), stats);
    }

    @Test
    public void cacheCleanDeletesTheSelectedKindsAndOpensTheResult() throws Exception {
        // The cache row shows what the clean frees, the app's cache folder, not what its stats count.
        install("com.demo.a", 20001, 1000, 2000, 900);
        TestMedia media = TestMedia.register();
        // Four files, one for each row: an APK, the package's cache folder, the files of a package
        // that is not installed, and a log.
        File apk = media.add("Download/a.apk", new byte[4000], "application/vnd.android.package-archive", 0);
        File cache = media.add("Android/data/com.demo.a/cache/c.bin", new byte[300], null, 0);
        File residue = media.add("Android/data/com.demo.gone/files/r.bin", new byte[500], null, 0);
        File log = media.add("logs/run.log", new byte[70], null, 0);

        CacheCleanActivity activity = Robolectric.buildActivity(CacheCleanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        List<CacheInfo> rows = ((CacheCleanAdapter) list.getAdapter()).getData();
        // Loading is done when the last row's status reaches 2 and the first row's size is the
        // 300-byte cache file, not the 900 cache bytes that install recorded.
        TestMedia.waitFor(() -> rows.get(3).status == 2 && rows.get(0).size == 300);
        // Rows go cache, APK, residue, log. 4000 bytes / 1024 = 3.906, shown as 3.91KB; sizes
        // under 1 KB stay in bytes.
        String[] sizes = {"300B", "3.91KB", "500B", "70B"};
        for (int i = 0; i < 4; i++) {
            assertEquals(sizes[i], TestApps.text(TestApps.row(list, i), R.id.tv_choose));
        }
        // A tap leaves the APK files out.
        TestApps.row(list, 1).performClick();
        activity.findViewById(R.id.tv_clear).performClick();
        // The clean runs off the main thread, so the test waits until the result screen has been
        // started.
        TestMedia.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(WXClearOverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The clean records a positive value under the cacheClean key.
        assertTrue(ZSPTool.getLong(Constant.cacheClean) > 0);
        // The three kinds still picked are gone from disk, and the unpicked APK stays.
        assertFalse(cache.exists() || residue.exists() || log.exists());
        assertTrue(apk.exists());
    }

    @Test
    public void appManagementSumsTheSelectedAppsAndUninstallsThem() throws Exception {
        install("com.demo.a", 20001, 1000, 2000, 300);
        // Sizes add code, data and cache: a is 1000 + 2000 + 300 = 3300 bytes, and b is 4000 + 0 +
        // 100 = 4100.
        install("com.demo.b", 20002, 4000, 0, 100);
        // A removable card reports a short volume id, no UUID; it holds no app sizes.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("card",
                new File("/storage/1A2B-3C4D"), "SD", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsRemovable(true).setFsUuid("1A2B-3C4D").build());
        // Usage access starts refused for this app's own uid and package, so the screen has to ask
        // for it.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);

        AdminApkActivity activity = Robolectric.buildActivity(AdminApkActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle);
        View root = activity.getWindow().getDecorView();
        // Without usage access the sizes wait for the return from its settings.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // No rows load until usage access is granted.
        assertEquals(0, list.getAdapter().getItemCount());
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Access is granted before the result is delivered, so the screen's check on return passes
        // and the sizes load.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        TestMedia.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("卸载", TestApps.text(root, R.id.tv_clear));
        TestApps.row(list, R.id.tv_name, "com.demo.a").findViewById(R.id.img_choose).performClick();
        // Picking a puts its 3300 bytes in the button: 3300 / 1024 = 3.22 KB.
        assertEquals("卸载（3.22KB）", TestApps.text(root, R.id.tv_clear));

        activity.findViewById(R.id.tv_clear).performClick();
        // ButterKnife takes the next click only once the main looper has run.
        ShadowLooper.idleMainLooper();
        // An uninstall request for the one picked package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.demo.a", intent.getDataString());
    }

    /**
     * A ticked row bound to another app (as when it scrolls) ticks that app on a tap.
     */
    @Test
    public void softwareManagerRowBoundToAnotherAppTicksThatApp() {
        TestApps.install("com.demo.a", 20001);
        TestApps.install("com.demo.b", 20002);
        Activity activity = Robolectric.buildActivity(SoftWearManagerActivity.class,
                new Intent(app, SoftWearManagerActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.manager_rv);
        RecyclerView.ViewHolder b = list.getChildViewHolder(TestApps.row(list, R.id.item_manager_name, "com.demo.b"));
        RecyclerView.ViewHolder a = list.getChildViewHolder(TestApps.row(list, R.id.item_manager_name, "com.demo.a"));
        // Ticks a.
        a.itemView.findViewById(R.id.item_manager_select).performClick();
        // After this, a's views belong to b's position, so the next tap ticks b while a stays
        // ticked, giving two picks.
        list.getAdapter().onBindViewHolder(a, b.getAdapterPosition());
        a.itemView.findViewById(R.id.item_manager_select).performClick();
        assertTrue(TestApps.text(activity.getWindow().getDecorView(), R.id.manager_save_info).endsWith("已选2款"));
    }

    @Test
    public void softwareManagerListsTheInstalledApps() {
        TestApps.install("com.demo.a", 20001);
        Activity activity = Robolectric.buildActivity(SoftWearManagerActivity.class,
                new Intent(app, SoftWearManagerActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.manager_rv);
        // Every installed package is listed, including the test app's own and any others
        // Robolectric reports, not just the demo one.
        assertEquals(app.getPackageManager().getInstalledPackages(0).size(), list.getAdapter().getItemCount());

        TestApps.row(list, R.id.item_manager_name, "com.demo.a").findViewById(R.id.item_manager_select).performClick();
        assertTrue(TestApps.text(activity.getWindow().getDecorView(), R.id.manager_save_info).endsWith("已选1款"));
        // With com.demo.a picked, the clear button starts the uninstall for that package.
        activity.findViewById(R.id.manager_clear).performClick();
        assertEquals("package:com.demo.a", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
