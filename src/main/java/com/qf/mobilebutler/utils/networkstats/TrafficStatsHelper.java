package com.qf.mobilebutler.utils.networkstats;

public class TrafficStatsHelper {

    public static long getAllRxBytesWifi() {
        return 0;
    }

    public static long getAllTxBytesWifi() {
        return 0;
    }

    public static long getAllRxBytesMobile() {
        return 0;
    }

    public static long getAllTxBytesMobile() {
        return 0;
    }

    public static long getPackageRxBytes(int uid) {
        return 0;
    }

    public static long getPackageTxBytes(int uid) {
        return 0;
    }
}
