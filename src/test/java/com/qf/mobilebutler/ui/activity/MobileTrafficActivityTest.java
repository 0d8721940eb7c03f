package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;
import android.net.NetworkStatsHistory;
import android.net.NetworkTemplate;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestApps;
import com.qf.mobilebutler.TestMedia;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class MobileTrafficActivityTest {
    /**
     * Wi-Fi bytes per uid; no app used mobile data.
     */
    private final Map<Integer, Long> wifi = new HashMap<>();

    /**
     * Serves the traffic through the network-stats service behind NetworkStatsManager.
     */
    private void serveTraffic() {
        INetworkStatsSession session = (INetworkStatsSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{INetworkStatsSession.class}, (proxy, method, args) -> {
                    if (args == null) {
                        return null;
                    }
                    boolean isWifi = ((NetworkTemplate) args[0]).getMatchRule() == NetworkTemplate.MATCH_WIFI;
                    if (method.getName().equals("getDeviceSummaryForNetwork")) {
                        long total = 0;
                        for (long bytes : wifi.values()) {
                            total += bytes;
                        }
                        return new NetworkStats(0, 1).insertEntry("wlan0", isWifi ? total : 0, 1, 0, 0);
                    }
                    NetworkStatsHistory history = new NetworkStatsHistory(3600000);
                    Long bytes = wifi.get((Integer) args[1]);
                    history.recordData((long) args[5], (long) args[6], isWifi && bytes != null ? bytes : 0, 0);
                    return history;
                });
        ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class,
                (INetworkStatsService) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[]{INetworkStatsService.class}, (proxy, method, args) -> session));
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) TestApps.row(list, position).findViewById(R.id.tv_appName)).getText().toString();
    }

    @Test
    public void listsAppsByTrafficOnceUsageAccessIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        TestApps.install("com.demo.small", 10001);
        TestApps.install("com.demo.big", 10002);
        wifi.put(10001, 3000L);
        wifi.put(10002, 9000L);
        serveTraffic();

        ActivityController<MobileTrafficActivity> controller = Robolectric.buildActivity(MobileTrafficActivity.class).setup();
        MobileTrafficActivity activity = controller.get();
        View wifiPage = activity.getSupportFragmentManager().getFragments().get(0).getView();
        View mobilePage = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView wifiList = wifiPage.findViewById(R.id.recycle);
        // Without usage access the tab asks for it and loads nothing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, wifiList.getAdapter().getItemCount());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        TestMedia.waitFor(() -> wifiList.getAdapter().getItemCount() == 2
                && mobilePage.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // Most traffic first; no app used mobile data, so that tab shows its empty view.
        assertEquals("com.demo.big", name(wifiList, 0));
        assertEquals("com.demo.small", name(wifiList, 1));
        assertEquals(View.GONE, mobilePage.findViewById(R.id.recycle).getVisibility());
    }
}
