/*
 * Turns battery broadcasts into a shared BatteryInfo carrying a charging flag, a percentage and a
 * time-to-full text, then hands it to an optional callback. Time, time-change and timezone
 * broadcasts are ignored. Every other broadcast updates the global Const.JumpCharge flag and may
 * refresh the time text. The text is recomputed on the first call, after the charging state flips,
 * and then every 30th call, because count works as a countdown. The same BatteryInfo instance is
 * passed every time, so callers see it change between calls.
 */
package com.qf.mobilebutler.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.orhanobut.logger.Logger;
import com.qf.mobilebutler.core.bean.BatteryInfo;
import com.qf.mobilebutler.utils.Const;

public class BatteryInfoReceiver extends BroadcastReceiver {
    private BatteryInfo batteryInfo = new BatteryInfo();
    private BatteryInfoInterface callback;
    /**
     * Number of broadcasts left before the time text is recomputed; a value of 0 forces a
     * recompute.
     */
    private int count = 0;
    /**
     * 0 before the first broadcast, then 1 while charging and -1 while not charging.
     */
    private int isCharged = 0;// 充电状态标示

    private void JumpCharge(Context context, boolean isPlugged, int percent) {
        // 是否跳过充电弹窗
        if (!isPlugged && percent != 100) {
            Const.JumpCharge = true;
        } else {
            if (Const.JumpCharge) {
                Const.JumpCharge = false;
            }
        }
    }

    private void computTime(Context context, BatteryInfo instance, boolean isPlugged, int percent) {
        if (isCharged == 0) {
            if (isPlugged) {
                isCharged = 1;
            } else {
                isCharged = -1;
            }
        } else {
            // A flip in charging state resets the countdown so the text is recomputed on this same
            // call.
            if (isPlugged && isCharged == -1) {
                count = 0;
                isCharged = 1;
            } else if (!isPlugged && isCharged == 1) {
                count = 0;
                isCharged = -1;
            }
        }
        if (count == 0) {
            count = 30;
            // Hours left to a full charge, at about two hours from empty to full: 74% gives
            // 0.52 hours, shown as 31 minutes; 100% gives the completed text.
            double currentLevel = (100 - percent) * 2 / 100.0;
            int hours = (int) currentLevel;
            int minutes = (int) Math.round((currentLevel - hours) * 60);
            // 格式化输出
            if (hours == 0) {
                if (minutes == 0) {
                    instance.setTime("充电已完成");
                } else {
                    instance.setTime(minutes + "分钟");
                }
            } else {
                if (hours > 20) {
                    hours = 20;
                }
                if (minutes > 60) {
                    instance.setTime(hours + "小时55分钟");
                } else {
                    instance.setTime(hours + "小时" + minutes + "分钟");
                }
            }
        }
        // Decrements on every call, so after count is set to 30 the next 29 broadcasts keep the
        // old text unless the charging state flips.
        count--;
        if (count < 0) {
            count = 0;
        }
    }

    private int getCurrent(Context context) {
        Intent batteryInfoIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryInfoIntent == null)
            return 0;
        return batteryInfoIntent.getIntExtra(
                BatteryManager.EXTRA_LEVEL, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.e("BatteryInfoReceiver");

        // These broadcasts carry no battery extras, so they return before any state changes.
        if (Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
            return;
        } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            return;
        }

        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Only BATTERY_STATUS_CHARGING counts as plugged; a full battery reports a different
        // status, so it is treated as not charging.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        batteryInfo.setStatus(isCharging);

        // 分子
        int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // 分母
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // 充电百分比
        int percent = rawlevel * 100 / scale;
        // Integer division truncates, so rawlevel 37 on scale 50 gives 74; a missing scale
        // defaults to 100.
        batteryInfo.setPercent(percent);

        // 1.正在充电 status == BatteryManager.BATTERY_STATUS_CHARGING
        // 2.真已充满 percent == 100
        // -- 是否跳过充电页面
        JumpCharge(context, isCharging, percent);
        // 计算充电时间
        computTime(context, batteryInfo, isCharging, percent);
        if (callback != null) {
            callback.callback(batteryInfo);
        }
    }

    public void setBatteryInfoInterface(BatteryInfoInterface callback) {
        this.callback = callback;
    }

    public interface BatteryInfoInterface {
        void callback(BatteryInfo instance);
    }
}
