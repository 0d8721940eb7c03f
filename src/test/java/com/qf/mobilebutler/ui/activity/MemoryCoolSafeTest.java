/*
 * Robolectric tests for the memory-clean, cooling and safety-scan screens, whose timed steps the
 * tests move through with TestRx.advance and check at chosen points. setUp installs TestRx before
 * each test and tearDown resets RxJavaPlugins, so the hooks never carry over to the next test. The
 * memory test fakes installed packages and running processes through Robolectric shadows, then
 * checks the list, the kill calls and the dialog.
 */
package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestRx;
import com.qf.mobilebutler.core.bean.SafeInfo;
import com.qf.mobilebutler.ui.adapter.SafeAdapter;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.FragmentTool;
import com.qf.mobilebutler.widget.AnimationDialog;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoryCoolSafeTest {

    @Before
    public void setUp() {
        TestRx.install();
    }

    @After
    public void tearDown() {
        // Clears every RxJava hook TestRx set, so the next test in this JVM starts with default
        // schedulers.
        RxJavaPlugins.reset();
    }

    /**
     * Pid 1, and the package list holds only the name, so each fake process stands for exactly the
     * package it is named after.
     */
    private static RunningAppProcessInfo process(String name) {
        return new RunningAppProcessInfo(name, 1, new String[]{name});
    }

    @Test
    public void memoryCleanListsRunningAppsAndEndsThem() {
        SpeedNowActivityTest.install("com.test.alpha", "Alpha");
        SpeedNowActivityTest.install("com.test.beta", "Beta");
        ShadowActivityManager activityManager = shadowOf((ActivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        // A process of no installed app gets no row.
        activityManager.setProcesses(Arrays.asList(process("com.test.alpha"), process("com.test.beta"), process("system")));
        MemoryCleanActivity activity = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();
        // Lets the screen's load of running apps finish before the list is read.
        TestRx.advance(50);
        RecyclerView rvMemory = activity.findViewById(R.id.rv_memory);
        assertEquals(2, rvMemory.getAdapter().getItemCount());
        // The rows come from the static Const.mAppProcessInfos, so the test reads that list
        // directly; Alpha comes first, the order it has among the processes.
        assertEquals("Alpha", Const.mAppProcessInfos.get(0).appName);

        activity.findViewById(R.id.tv_clean).performClick();
        // The shadow keeps the package of the latest killBackgroundProcesses call; "system" there
        // shows the clean walked the running processes up to the one that has no row.
        assertEquals("system", activityManager.getBackgroundPackage());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AnimationDialog && dialog.isShowing());
        // What the system did not end is still running when the dialog closes itself.
        activityManager.setProcesses(Arrays.asList(process("com.test.beta")));
        // 5000 ms runs the dialog to its end; the list then reloads from the new process list,
        // leaving only Beta.
        TestRx.advance(5000);
        assertFalse(dialog.isShowing());
        assertEquals(1, rvMemory.getAdapter().getItemCount());
        assertEquals("Beta", Const.mAppProcessInfos.get(0).appName);
    }

    @Test
    public void memoryCleanDialogStopsWithItsScreen() {
        ActivityController<MemoryCleanActivity> controller = Robolectric.buildActivity(MemoryCleanActivity.class).setup();
        controller.get().findViewById(R.id.tv_clean).performClick();
        TestRx.advance(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView percent = dialog.findViewById(R.id.tv_memory_clean);
        String shown = percent.getText().toString();
        // Android removes a destroyed screen's windows, the dialog's too; the count stops there.
        controller.pause().stop().destroy();
        // Removing the decor view through the window's own WindowManager detaches the dialog's
        // views, as happens to a destroyed screen's windows.
        dialog.getWindow().getWindowManager().removeViewImmediate(dialog.getWindow().getDecorView());
        TestRx.advance(5000);
        // An unchanged text after another 5000 ms shows the count stopped with the screen.
        assertEquals(shown, percent.getText().toString());
    }

    @Test
    public void coolingShowsResultAfterNineSeconds() {
        CoolActivity activity = Robolectric.buildActivity(CoolActivity.class).setup().get();
        // At 8900 ms, still short of nine seconds, the cooling fragment is still attached.
        TestRx.advance(8900);
        assertNotNull(FragmentTool.findFragment(activity, "CoolFragment"));
        // 200 ms more makes 9100 ms, past the nine-second mark, and the result fragment has
        // replaced the cooling one.
        TestRx.advance(200);
        assertNull(FragmentTool.findFragment(activity, "CoolFragment"));
        assertNotNull(FragmentTool.findFragment(activity, "CoolResultFragment"));
    }

    /**
     * Reads the status text of the position-th child view, which matches adapter position only
     * while the list is scrolled to its top.
     */
    private static String status(RecyclerView rv, int position) {
        return ((TextView) rv.getChildAt(position).findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void safetyRowsTurnSafeInTurn() {
        SafeActivity activity = Robolectric.buildActivity(SafeActivity.class).setup().get();
        RecyclerView rvSafe = activity.findViewById(R.id.rv_safe);
        List<SafeInfo> rows = ((SafeAdapter) rvSafe.getAdapter()).getData();
        assertEquals(5, rows.size());
        // After 500 ms only the first row has reached its final status; the second still shows the
        // in-progress text.
        TestRx.advance(500);
        assertEquals("安全", status(rvSafe, 0));
        assertEquals("扫描中", status(rvSafe, 1));
        // By 2500 ms in all, every one of the five rows has staus 2.
        TestRx.advance(2000);
        for (SafeInfo row : rows) {
            assertEquals(2, row.staus);
        }
    }
}
