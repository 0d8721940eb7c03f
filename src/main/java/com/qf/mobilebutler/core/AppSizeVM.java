/*
 * Gathers storage sizes for installed apps that are neither system apps nor updated system apps,
 * and streams them one CacheListItem at a time through a single LiveData. getLiveData starts a
 * background thread and returns that LiveData at once. On Android O and later the thread queries
 * StorageStatsManager; before O it calls the hidden getPackageSizeInfo by reflection. Both paths
 * fill the same item fields and hand each item to the main-thread handler. Observers therefore see
 * a series of values rather than one list, and repeated calls add more items to the same stream.
 */
package com.qf.mobilebutler.core;

import android.annotation.SuppressLint;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.support.annotation.RequiresApi;

import com.qf.mobilebutler.core.bean.CacheListItem;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class AppSizeVM extends ViewModel {

    /**
     * Shared by both size paths and returned by every getLiveData call. It holds only the most
     * recent item, so an observer that attaches late sees just that one.
     */
    private MutableLiveData<CacheListItem> liveData = new MutableLiveData<>();
    /**
     * Each item is set on the main thread by itself: postValue would keep only the last of the
     * items posted before the main thread runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    // Pre-O: query sizes through the hidden PackageManager.getPackageSizeInfo via reflection
    private void getAppsize(Context context) {
        try {
            // If the hidden method cannot be found, the catch below prints the exception and no
            // item is ever emitted.
            Method method = PackageManager.class.getMethod("getPackageSizeInfo", String.class,
                    IPackageStatsObserver.class);

            final PackageManager packageManager = context.getPackageManager();
            final List<PackageInfo> list = packageManager.getInstalledPackages(0);

            for (int i = 0; i < list.size(); i++) {

                final PackageInfo packageInfo = list.get(i);

                // The same filter as getAppSizeO's.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    // The call returns before sizes are known, and onGetStatsCompleted runs later.
                    // Items can therefore arrive in any order, and after this loop has ended.
                    method.invoke(context.getPackageManager(), packageInfo.packageName,
                            new IPackageStatsObserver.Stub() {
                                @Override
                                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {

                                    CacheListItem cacheListItem = new CacheListItem();
                                    cacheListItem.mPackageName = packageInfo.packageName;
                                    cacheListItem.mIcon = packageInfo.applicationInfo.loadIcon(packageManager);
                                    cacheListItem.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                                    // PackageStats fills the same three slots that getAppSizeO
                                    // fills from StorageStats: cacheSize goes to mCacheSize,
                                    // dataSize to dataSize and codeSize to apkSize.
                                    cacheListItem.mCacheSize = pStats.cacheSize;
                                    cacheListItem.dataSize = pStats.dataSize;
                                    cacheListItem.apkSize = pStats.codeSize;
                                    cacheListItem.apkPath = packageInfo.applicationInfo.sourceDir;
                                    handler.post(() -> liveData.setValue(cacheListItem));

                                }
                            });
                }
            }
        } catch (Exception e) {
            // Any exception, including one thrown while handling a single package, ends the whole
            // loop, so the packages after it get no item.
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getAppSizeO(Context context){
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos =
                pm.getInstalledPackages(0);
        StorageStatsManager statsManager =
                (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // Every volume is tried for every qualifying app, so an app gets one item for each volume
        // whose query returns stats.
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        for (PackageInfo packageInfo : packageInfos) {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 &&
                    (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                for (StorageVolume volume :
                        storageVolumes) {
                    // The check below uses 36 because that is the length of a UUID in the text
                    // form that UUID.fromString parses: 32 hex digits and 4 hyphens.
                    String uuidStr = volume.getUuid();
                    // The primary volume reports a null UUID and must be mapped to UUID_DEFAULT.
                    // A removable card reports a short FAT volume id such as "1A2B-3C4D", no
                    // UUID; apps keep no sizes there, so it is skipped.
                    if (uuidStr != null && uuidStr.length() != 36) {
                        continue;
                    }
                    UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                    int uid = getUid(context, packageInfo.packageName);
                    StorageStats st = null;
                    try {
                        // Stats are kept per uid, so apps that share one uid report the same
                        // combined sizes. An IOException leaves st null, and that volume adds no
                        // item.
                        st = statsManager.queryStatsForUid(uuid, uid);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (st != null) {
                        CacheListItem cacheListItem = new CacheListItem();
                        cacheListItem.mPackageName = packageInfo.packageName;
                        cacheListItem.mIcon = packageInfo.applicationInfo.loadIcon(pm);
                        cacheListItem.appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                        cacheListItem.mCacheSize = st.getCacheBytes();
                        cacheListItem.dataSize = st.getDataBytes();
                        cacheListItem.apkSize = st.getAppBytes();
                        cacheListItem.apkPath = packageInfo.applicationInfo.sourceDir;
                        // Each item is posted on its own, as on the pre-O path, so every volume's
                        // result reaches observers separately.
                        handler.post(() -> liveData.setValue(cacheListItem));

                    }
                }
            }

        }
    }

    /**
     * Returns -1 when the package cannot be found, for example if it was uninstalled between the
     * package listing and this lookup.
     */
    private int getUid(Context context, String packageName) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            return ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Starts a new thread on each call and returns the shared LiveData before any size is known.
     * The thread keeps using the given context until its scan ends.
     */
    public MutableLiveData<CacheListItem> getLiveData(final Context context) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getAppSizeO(context);
                }else {
                    getAppsize(context);
                }
            }
        }).start();

        return liveData;
    }
}
