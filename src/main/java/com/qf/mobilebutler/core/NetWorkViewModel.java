/*
 * Builds a per-app network traffic list for either Wi-Fi or mobile data and delivers it through
 * one LiveData. getLocalData runs getPackagesData on an RxJava io thread. It posts the result, or
 * null on error, to packageData, which callers read through getPackageData. On Android M and
 * later, NetworkStatsHelperAll gives each app total, day and month byte counts; before M,
 * TrafficStatsHelper supplies only the total. Apps lacking the INTERNET permission and this app
 * itself are left out, and the list is sorted by PackageBeen's own ordering.
 */
package com.qf.mobilebutler.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.usage.NetworkStatsManager;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.qf.mobilebutler.app.MyApplication;
import com.qf.mobilebutler.core.bean.PackageBeen;
import com.qf.mobilebutler.utils.networkstats.NetworkStatsHelperAll;
import com.qf.mobilebutler.utils.networkstats.TrafficStatsHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetWorkViewModel extends ViewModel {

    /**
     * An empty list means the chosen network had no traffic at all, and null means the load threw
     * an exception.
     */
    private MutableLiveData<List<PackageBeen>> packageData = new MutableLiveData<>();

    @SuppressLint("WrongConstant")
    private List<PackageBeen> getPackagesData(Context context,boolean isWifi) {
        List<PackageBeen> packageBeenList = new ArrayList<>();
        // A zero total for the chosen network returns the empty list at once, skipping the per-app
        // scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkStatsHelperAll networkStatsHelperAll = new NetworkStatsHelperAll((NetworkStatsManager) MyApplication.getContext().getSystemService(Context.NETWORK_STATS_SERVICE));
            if (isWifi) {
                if (networkStatsHelperAll.getAllBytesWifi() == 0) {
                    return packageBeenList;
                }
            } else if (networkStatsHelperAll.getAllBytesMobile(context) == 0) {
                return packageBeenList;
            }
        } else {
            // Pre-M totals are received plus sent bytes. For example, Wi-Fi totals of 1200
            // received and 0 sent sum to 1200, so the scan goes on.
            if (isWifi ? (TrafficStatsHelper.getAllRxBytesWifi()
                   + TrafficStatsHelper.getAllTxBytesWifi() == 0)
                   : (TrafficStatsHelper.getAllRxBytesMobile()
                    + TrafficStatsHelper.getAllTxBytesMobile() == 0))
                return packageBeenList;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages =
                packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
        for (PackageInfo packageInfo : installedPackages) {
            // Apps without INTERNET permission cannot have traffic and are left out.
            if (packageManager.checkPermission(Manifest.permission.INTERNET, packageInfo.packageName) == PackageManager.PERMISSION_DENIED) {
                continue;
            }
            PackageBeen packageBeen = new PackageBeen();
            // On M and later each count is a separate query keyed by the app's uid; the mobile
            // queries also take the context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkStatsHelperAll networkStatsHelperAll = new NetworkStatsHelperAll((NetworkStatsManager) MyApplication.getContext().getSystemService(Context.NETWORK_STATS_SERVICE));
                if (isWifi) {
                    packageBeen.allSize = networkStatsHelperAll.getPackageBytesWifi(packageInfo.applicationInfo.uid);
                    packageBeen.daySize = networkStatsHelperAll.getPackageDayBytesWifi(packageInfo.applicationInfo.uid);
                    packageBeen.monSize = networkStatsHelperAll.getPackageMonByteWiFi(packageInfo.applicationInfo.uid);
                } else {
                    packageBeen.allSize = networkStatsHelperAll.getPackageBytesMobile(packageInfo.applicationInfo.uid);
                    packageBeen.daySize = networkStatsHelperAll.getPackageDayByteMobile(context,packageInfo.applicationInfo.uid);
                    packageBeen.monSize = networkStatsHelperAll.getPackageMonByteMobile(context,packageInfo.applicationInfo.uid);
                }
            } else {
                // Before M only allSize is set here; daySize and monSize are not assigned.
                packageBeen.allSize = TrafficStatsHelper.getPackageRxBytes(packageInfo.applicationInfo.uid) + TrafficStatsHelper.getPackageTxBytes(packageInfo.applicationInfo.uid);
            }
            packageBeen.setVersion(packageInfo.versionName);
            packageBeen.setPackageName(packageInfo.packageName);
            // If the lookup fails or the label is null, setName is not called, but the item is
            // still added.
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (applicationInfo != null) {
                CharSequence appLabel = packageManager.getApplicationLabel(applicationInfo);
                if (appLabel != null)
                    packageBeen.setName(appLabel.toString());
            }
            if (!packageInfo.packageName.equals(MyApplication.getContext().getPackageName())) // 过滤自身
                packageBeenList.add(packageBeen);
        }
        // The order comes from PackageBeen's compareTo.
        Collections.sort(packageBeenList);
        return packageBeenList;
    }

    public void getLocalData(final Context context, final boolean isWifi) {
        // The source emits one list and never calls onComplete. Nothing disposes the subscription,
        // so the scan runs to its end.
        Observable.create(new ObservableOnSubscribe<List<PackageBeen>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PackageBeen>> emitter) throws Exception {
                emitter.onNext(getPackagesData(context,isWifi));
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<PackageBeen>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PackageBeen> packageBeen) {
                        // postValue is needed because this runs on an io thread. If two calls
                        // finish close together, either list may be the one observers end up with.
                        packageData.postValue(packageBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from getPackagesData lands here and reaches observers as
                        // null.
                        packageData.postValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public MutableLiveData<List<PackageBeen>> getPackageData() {

        return packageData;
    }

}
