/*
 * Reports battery level and charger plug events to a caller-supplied OnBatteryListener. The
 * constructor builds one filter for battery-change, power-connected and power-disconnected
 * broadcasts. start registers the inner receiver with that filter and at once pushes the current
 * level, read from the sticky battery broadcast. stop unregisters the receiver. Set the listener
 * before start so the first level is delivered. Call stop only after start, because unregistering
 * a receiver that is not registered throws.
 */
package com.qf.mobilebutler.Interface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class IBatteryListener {
    private Context mContext;
    private OnBatteryListener mListener;
    private IntentFilter mIntentFilter;
    private BatteryReceiver mReceiver;

    public IBatteryListener(Context context) {
        this.mContext = context;
        mReceiver = new BatteryReceiver();
        mIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        mIntentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        mIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
    }

    public void start() {
        mContext.registerReceiver(mReceiver, mIntentFilter);
        int battery = getBattery();
        if (mListener != null) {
            mListener.getBattery(battery);
        }
    }

    public void stop() {
        mContext.unregisterReceiver(mReceiver);
    }

    private int getBattery() {
        // Registering a null receiver only returns the last sticky battery broadcast, without
        // subscribing; null means none exists, so 0 is returned.
        Intent batteryInfoIntent = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryInfoIntent == null)
            return 0;
        // EXTRA_LEVEL is the raw level, not divided by EXTRA_SCALE, so it is a percentage only
        // when the scale is 100.
        return batteryInfoIntent.getIntExtra(
                BatteryManager.EXTRA_LEVEL, 0);
    }

    public void setOnBatteryListener(OnBatteryListener listener) {
        this.mListener = listener;
    }

    public interface OnBatteryListener {
        void getBattery(int power);

        void powerConnected(boolean isCharge);
    }

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            // The level is read for every action but used only for battery-change broadcasts.
            int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            switch (action) {
                case Intent.ACTION_POWER_CONNECTED:
                    if (mListener != null) {
                        mListener.powerConnected(true);
                    }
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    if (mListener != null) {
                        mListener.powerConnected(false);
                    }
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    if (mListener != null) {
                        mListener.getBattery(battery);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
