package com.qf.mobilebutler.utils.networkstats;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import java.util.Calendar;

/**
 * 流量统计: bytes received plus sent on Wi-Fi or mobile data, read from NetworkStatsManager for the
 * whole device or one uid, since ever, since today's midnight or since the first of this month.
 */
@TargetApi(Build.VERSION_CODES.M)
public class NetworkStatsHelperAll {
    private final NetworkStatsManager networkStatsManager;

    public NetworkStatsHelperAll(NetworkStatsManager networkStatsManager) {
        this.networkStatsManager = networkStatsManager;
    }

    public long getAllBytesWifi() {
        return getDeviceBytes(ConnectivityManager.TYPE_WIFI, "");
    }

    public long getAllBytesMobile(Context context) {
        return getDeviceBytes(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context));
    }

    public long getPackageBytesWifi(int uid) {
        return getPackageBytes(ConnectivityManager.TYPE_WIFI, "", 0, uid);
    }

    public long getPackageDayBytesWifi(int uid) {
        return getPackageBytes(ConnectivityManager.TYPE_WIFI, "", getDayStart(), uid);
    }

    public long getPackageMonByteWiFi(int uid) {
        return getPackageBytes(ConnectivityManager.TYPE_WIFI, "", getMonthStart(), uid);
    }

    /**
     * Without a context there is no subscriber id, so every mobile network counts.
     */
    public long getPackageBytesMobile(int uid) {
        return getPackageBytes(ConnectivityManager.TYPE_MOBILE, null, 0, uid);
    }

    public long getPackageDayByteMobile(Context context, int uid) {
        return getPackageBytes(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context), getDayStart(), uid);
    }

    public long getPackageMonByteMobile(Context context, int uid) {
        return getPackageBytes(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context), getMonthStart(), uid);
    }

    /**
     * The device's total since ever; 0 when the service cannot be reached.
     */
    private long getDeviceBytes(int networkType, String subscriberId) {
        try {
            NetworkStats.Bucket bucket = networkStatsManager.querySummaryForDevice(networkType, subscriberId, 0, System.currentTimeMillis());
            return bucket.getRxBytes() + bucket.getTxBytes();
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Sums every bucket of the uid's history from startTime until now.
     */
    private long getPackageBytes(int networkType, String subscriberId, long startTime, int uid) {
        NetworkStats networkStats = networkStatsManager.queryDetailsForUid(networkType, subscriberId, startTime, System.currentTimeMillis(), uid);
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        long bytes = 0;
        while (networkStats.hasNextBucket()) {
            networkStats.getNextBucket(bucket);
            bytes += bucket.getRxBytes() + bucket.getTxBytes();
        }
        networkStats.close();
        return bytes;
    }

    /**
     * Needs READ_PHONE_STATE. From Android 10 apps may not read it, and null stands for every
     * mobile network.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private String getSubscriberId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }

    private long getDayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private long getMonthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDayStart());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
