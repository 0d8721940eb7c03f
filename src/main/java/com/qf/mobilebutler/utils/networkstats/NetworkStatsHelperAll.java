package com.qf.mobilebutler.utils.networkstats;

import android.app.usage.NetworkStatsManager;
import android.content.Context;

public class NetworkStatsHelperAll {
    private final NetworkStatsManager networkStatsManager;

    public NetworkStatsHelperAll(NetworkStatsManager networkStatsManager) {
        this.networkStatsManager = networkStatsManager;
    }

    public long getAllBytesWifi() {
        return 0;
    }

    public long getAllBytesMobile(Context context) {
        return 0;
    }

    public long getPackageBytesWifi(int uid) {
        return 0;
    }

    public long getPackageDayBytesWifi(int uid) {
        return 0;
    }

    public long getPackageMonByteWiFi(int uid) {
        return 0;
    }

    public long getPackageBytesMobile(int uid) {
        return 0;
    }

    public long getPackageDayByteMobile(Context context, int uid) {
        return 0;
    }

    public long getPackageMonByteMobile(Context context, int uid) {
        return 0;
    }
}
