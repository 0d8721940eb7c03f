/*
 * Static wrappers over TrafficStats that keep received and sent counts apart, for the device by
 * network and for one uid over all networks.
 */
package com.qf.mobilebutler.utils.networkstats;

import android.net.TrafficStats;

/**
 * TrafficStats' byte counts since boot. Wi-Fi is taken as every interface minus mobile.
 */
public class TrafficStatsHelper {

    public static long getAllRxBytesWifi() {
        // Example: 900 MB received in all and 300 MB on mobile give 600 MB.
        return TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes();
    }

    public static long getAllTxBytesWifi() {
        return TrafficStats.getTotalTxBytes() - TrafficStats.getMobileTxBytes();
    }

    public static long getAllRxBytesMobile() {
        return TrafficStats.getMobileRxBytes();
    }

    public static long getAllTxBytesMobile() {
        return TrafficStats.getMobileTxBytes();
    }

    public static long getPackageRxBytes(int uid) {
        // TrafficStats returns UNSUPPORTED, which is -1, where it cannot count.
        return TrafficStats.getUidRxBytes(uid);
    }

    public static long getPackageTxBytes(int uid) {
        return TrafficStats.getUidTxBytes(uid);
    }
}
