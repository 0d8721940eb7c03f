/*
 * Robolectric tests of the battery screen, and of BatteryInfoReceiver on its own. battery sends
 * sticky ACTION_BATTERY_CHANGED broadcasts and runs the main looper, so receivers registered by
 * the screen get them before the assertions read its text views. The receiver test instead passes
 * the returned intent to onReceive and reads the BatteryInfo handed to its callback.
 */
package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.broadcast.BatteryInfoReceiver;
import com.qf.mobilebutler.core.bean.BatteryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BatteryActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sends a sticky battery broadcast, as the system does, and returns it.
     */
    private Intent battery(int level, int scale, boolean plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged
                        ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING);
        // Sticky, so a receiver registered later is also given the last state.
        context.sendStickyBroadcast(intent);
        ShadowLooper.idleMainLooper();
        return intent;
    }

    private static String text(BatteryActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLevelChargingAndTimeWhileShown() {
        ActivityController<BatteryActivity> controller = Robolectric.buildActivity(BatteryActivity.class).setup();
        BatteryActivity activity = controller.get();
        // A level of 37 on a scale of 50 shows as 74%.
        battery(37, 50, true);
        assertEquals("74%", text(activity, R.id.tv_percent));
        assertEquals("正在充电", text(activity, R.id.tv_status));
        // A quarter short of full: about half an hour of charging left.
        assertEquals("31分钟", text(activity, R.id.tv_time));

        context.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        ShadowLooper.idleMainLooper();
        assertEquals("未充电", text(activity, R.id.tv_status));
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertEquals("正在充电", text(activity, R.id.tv_status));

        battery(5, 100, false);
        assertEquals("5%", text(activity, R.id.tv_percent));
        assertEquals("未充电", text(activity, R.id.tv_status));
        // At 5% and not charging, the time shown is 1 hour 54 minutes.
        assertEquals("1小时54分钟", text(activity, R.id.tv_time));

        // Not registered once the screen is hidden.
        controller.pause();
        // After pause, the broadcast reaches no receiver of the screen, so the earlier 5% stays.
        battery(80, 100, false);
        assertEquals("5%", text(activity, R.id.tv_percent));
    }

    @Test
    public void receiverTimeTextRefreshesEveryThirtyOrOnPlugChange() {
        BatteryInfoReceiver receiver = new BatteryInfoReceiver();
        BatteryInfo[] info = new BatteryInfo[1];
        // The receiver reports through this callback; the one-element array lets the lambda keep
        // the latest BatteryInfo.
        receiver.setBatteryInfoInterface(instance -> info[0] = instance);
        // Full and charging: the time text is the finished state.
        receiver.onReceive(context, battery(100, 100, true));
        assertEquals("充电已完成", info[0].getTime());
        // Same plug state: the text waits for the 30th broadcast.
        for (int i = 1; i < 30; i++) {
            receiver.onReceive(context, battery(7, 100, true));
            assertEquals("充电已完成", info[0].getTime());
        }
        receiver.onReceive(context, battery(7, 100, true));
        // The first call plus 29 more with the same plug state left the text as it was. This next
        // call replaces it with the value for 7% while charging.
        assertEquals("1小时52分钟", info[0].getTime());
        // A plug change recomputes at once.
        receiver.onReceive(context, battery(9, 100, false));
        // 9% and discharging.
        assertEquals("1小时49分钟", info[0].getTime());
        assertEquals(9, info[0].getPercent());
    }
}
