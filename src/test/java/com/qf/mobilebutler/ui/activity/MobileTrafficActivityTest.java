/*
 * Tests the traffic screen from first launch: it fakes two installed apps and the system
 * network-stats service, answers the phone-state permission prompt and the usage-access dialog,
 * then checks that the Wi-Fi and mobile tabs load, sort by bytes and switch between list and empty
 * view. The fake service reads mobileUsed on every query, so setting it between resumes changes
 * only what the next load sees.
 */
package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestApps;
import com.qf.mobilebutler.TestMedia;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class MobileTrafficActivityTest {
    /**
     * Read live by the fake service; while false, queries for a mobile template report zero bytes.
     */
    private boolean mobileUsed;

    /**
     * The network-stats service behind NetworkStatsManager: uid 1000N used N000 bytes of Wi-Fi, no
     * app used mobile data until mobileUsed, then the same.
     */
    private void serveTraffic() {
        ClassLoader loader = getClass().getClassLoader();
        INetworkStatsSession session = (INetworkStatsSession) Proxy.newProxyInstance(loader,
                new Class[]{INetworkStatsSession.class}, (proxy, method, args) -> {
                    // Methods called without arguments get null.
                    if (args == null) {
                        return null;
                    }
                    // Wi-Fi queries always count as used; mobile ones only once mobileUsed is set.
                    boolean used = mobileUsed || ((NetworkTemplate) args[0]).getMatchRule() == NetworkTemplate.MATCH_WIFI;
                    if (method.getName().equals("getDeviceSummaryForNetwork")) {
                        // The device summary is one wlan0 entry of 2000 received bytes when used,
                        // else 0.
                        return new NetworkStats(0, 1).insertEntry("wlan0", used ? 2000 : 0, 1, 0, 0);
                    }
                    NetworkStatsHistory history = new NetworkStatsHistory(3600000);
                    // Any other call is treated as a per-uid history: args[1] as the uid and
                    // args[5], args[6] as the time range, with uid % 10 * 1000 bytes, so uid 10001
                    // gives 1000 and 10002 gives 2000.
                    history.recordData((long) args[5], (long) args[6], used ? (int) args[1] % 10 * 1000 : 0, 0);
                    return history;
                });
        // Registered under "netstats", the service name NetworkStatsManager looks up; every method
        // of the service hands back the one session.
        ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class, (INetworkStatsService)
                Proxy.newProxyInstance(loader, new Class[]{INetworkStatsService.class}, (proxy, method, args) -> session));
    }

    @Test
    public void listsAppsByTrafficOnceUsageAccessIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Usage access starts ignored, so the first load has to ask for it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // The uids are picked so uid % 10 in serveTraffic gives the small app 1000 bytes and the
        // big one 2000.
        TestApps.install("com.demo.small", 10001);
        TestApps.install("com.demo.big", 10002);
        serveTraffic();

        ActivityController<MobileTrafficActivity> controller = Robolectric.buildActivity(MobileTrafficActivity.class).setup();
        MobileTrafficActivity activity = controller.get();
        // The screen opens and asks for the phone-state permission.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // The test calls the result callback itself with grant codes of 0, which is
        // PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        // Fragment 0 holds the Wi-Fi list and fragment 1 the mobile page.
        RecyclerView wifiList = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycle);
        View mobilePage = activity.getSupportFragmentManager().getFragments().get(1).getView();
        // Without usage access the tabs ask for it and load nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the click's work runs before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, wifiList.getAdapter().getItemCount());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming makes the screen check usage access again and load.
        controller.pause().resume();
        // Loading finishes after resume returns, so the test waits for both tabs.
        TestMedia.waitFor(() -> wifiList.getAdapter().getItemCount() == 2
                && mobilePage.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // Most traffic first; no app used mobile data, so that tab shows its empty view.
        assertEquals("com.demo.big", TestApps.text(TestApps.row(wifiList, 0), R.id.tv_appName));
        assertEquals("com.demo.small", TestApps.text(TestApps.row(wifiList, 1), R.id.tv_appName));
        assertEquals(View.GONE, mobilePage.findViewById(R.id.recycle).getVisibility());

        // Mobile data used later: the tab's next load shows the list in place of the empty view.
        mobileUsed = true;
        controller.pause().resume();
        RecyclerView mobileList = mobilePage.findViewById(R.id.recycle);
        // With mobileUsed set, both apps report 1000 and 2000 mobile bytes, so two rows.
        TestMedia.waitFor(() -> mobileList.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, mobileList.getVisibility());
        assertEquals(View.GONE, mobilePage.findViewById(R.id.ll_empty).getVisibility());
    }
}
