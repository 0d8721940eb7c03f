/*
 * Robolectric tests of the home screen: launch and file logging, storage and memory gauges, the
 * two grids of shortcuts, similar-photo grouping, a denied permission request, the 48-hour clean
 * rule, the title buttons and the exit dialog. setUp resets the static similar groups, grants
 * storage permissions and fakes StatFs and memory figures for every test. Native graphics mode
 * lets png draw and compress real bitmaps, which the similar-photo search then reads.
 */
package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.app.MyApplication;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.ZSPTool;
import com.qf.mobilebutler.widget.IWaveView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import com.qf.mobilebutler.TestMedia;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * One binary gigabyte, 1,073,741,824 bytes.
     */
    private static final long GB = 1024L * 1024 * 1024;

    @Before
    public void setUp() {
        // Static state from an earlier test would otherwise make grid cell 5 open a screen instead
        // of showing its toast.
        Const.groups = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 64 GB of storage in 4 KB blocks with 16 GB free; 4 GB of memory with 1 GB free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16777216, 4194304, 4194304);
        // 1 GB free of 4 GB means 3/4 is used, which the memory gauge shows as 75%.
        setMemory(GB, 4 * GB);
    }

    private void setMemory(long avail, long total) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = avail;
        info.totalMem = total;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during startup so the gauges and grids are filled before tests read
        // them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView rv, int position) {
        // Uses the visible child index, which matches the adapter position only while the grid has
        // not scrolled.
        View cell = rv.getChildAt(position);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling posted by the touch before the caller checks the started intent.
        ShadowLooper.idleMainLooper();
    }

    private static String opened(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Gives the class name relative to the package, such as .ui.activity.SetActivity, and
        // falls back to the action for an implicit intent like the settings screen; it expects
        // that something was started.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    @Test
    public void launcherStartsHomeAndLogsToDisk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        start();
        Logger.e("home started");
        File log = new File(Environment.getExternalStorageDirectory(),
                app.getPackageName() + "/log/" + app.getString(R.string.app_name) + ".txt");
        // The line logged just above must appear in the app's log file on external storage.
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("home started"));
    }

    @Test
    public void gaugesShowStorageAndMemoryAndRefresh() throws Exception {
        MainActivity activity = start();
        assertEquals("75%\n64.0/64.00GB\n存储空间", text(activity.getWindow().getDecorView(), R.id.tv_progress1));
        assertEquals("75%\n1.0/4.00GB\n内存", text(activity.getWindow().getDecorView(), R.id.tv_progress2));
        setMemory(2 * GB, 4 * GB);
        // With 2 GB free of 4 GB, the gauge must refresh to 50% on its own, so the test polls
        // instead of restarting.
        TestMedia.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_progress2).startsWith("50%\n2.0/"));
    }

    @Test
    public void gaugesFitTheirHeightAndStopWithTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        IWaveView wave = controller.get().findViewById(R.id.waveView1);
        // 300 wide exactly and at most 150 high; the assertions expect a square that fits the
        // height, 150 by 150.
        wave.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.AT_MOST));
        assertEquals(150, wave.getMeasuredWidth());
        assertEquals(150, wave.getMeasuredHeight());
        controller.pause().stop().destroy();
        // The handler and its runnable are read by reflection; no pending callback after destroy
        // means the wave loop stopped.
        Handler handler = ReflectionHelpers.getField(wave, "handler");
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(wave, "runnable")));
    }

    @Test
    public void gridsShowTheirCellsAndOpenTheirScreens() {
        MainActivity activity = start();
        RecyclerView grid1 = activity.findViewById(R.id.rv_grid1);
        RecyclerView grid2 = activity.findViewById(R.id.rv_grid2);
        assertEquals(4, grid1.getChildCount());
        assertEquals(10, grid2.getChildCount());
        assertEquals("垃圾清理", text(grid1.getChildAt(1), R.id.tv_main_grid1_title));
        assertEquals("清理缓存垃圾", text(grid1.getChildAt(1), R.id.tv_main_grid1_subtitle));
        assertEquals("视频清理", text(grid2.getChildAt(9), R.id.tv_main_grid2_title));
        assertNotNull(((ImageView) grid2.getChildAt(9).findViewById(R.id.iv_main_grid2_img)).getDrawable());

        String[] screens1 = {".ui.activity.MemoryCleanActivity", ".ui.activity.CacheCleanActivity",
                ".ui.activity.SafeActivity", ".ui.activity.BatteryActivity"};
        for (int i = 0; i < screens1.length; i++) {
            tap(grid1, i);
            assertEquals(screens1[i], opened(activity));
        }
        String[] screens2 = {".ui.activity.AdminApkActivity", ".ui.activity.CoolActivity",
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", ".ui.activity.GameSpeedActivity",
                ".ui.activity.MobileTrafficActivity", null, ".ui.activity.FileManagerActivity",
                ".ui.activity.QQClearActivity", ".ui.activity.WXCharClearActivity", ".ui.activity.FileVideoActivity"};
        for (int i = 0; i < screens2.length; i++) {
            tap(grid2, i);
            if (screens2[i] == null) {
                // Cell 5 finds no similar groups, since setUp cleared them, so it starts nothing
                // and shows a toast.
                assertNull(shadowOf(activity).getNextStartedActivity());
                assertEquals("您还没有相似图片", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(screens2[i], opened(activity));
            }
        }
    }

    @Test
    public void similarPngPhotosAreGrouped() throws Exception {
        TestMedia media = TestMedia.register();
        // a and b are nearly the same red/blue picture and c swaps the colours, so only a and b
        // should form a group.
        media.add("DCIM/a.png", png(Color.RED, Color.BLUE), "image/png", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        media.add("DCIM/b.png", png(Color.rgb(250, 10, 10), Color.rgb(10, 10, 240)), "image/png",
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        media.add("DCIM/c.png", png(Color.BLUE, Color.RED), "image/png", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        start();
        // The search runs in the background after startup and sets the static Const.groups when
        // done.
        TestMedia.waitFor(() -> Const.groups != null);
        assertEquals(1, Const.groups.size());
        assertEquals(2, Const.groups.get(0).photos.size());
        // Newest first, and the two may be saved in different seconds.
        assertEquals(new HashSet<>(Arrays.asList("a.png", "b.png")), new HashSet<>(Arrays.asList(
                Const.groups.get(0).photos.get(0).getName(), Const.groups.get(0).photos.get(1).getName())));
    }

    /**
     * A 64 x 64 picture, its left half one colour and its right half another.
     */
    public static byte[] png(int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Left half covers x 0 to 32 and right half 32 to 64, the full height.
        paint.setColor(left);
        canvas.drawRect(0, 0, 32, 64, paint);
        paint.setColor(right);
        canvas.drawRect(32, 0, 64, 64, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void deniedStoragePermissionIsNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start();
        // Android's own answer to the one request: each permission denied.
        Intent denied = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1, -1});
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1, denied);
        ShadowLooper.idleMainLooper();
        // After the denial arrives, the RxPermissions fragment must be gone, which the test takes
        // as no second request.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RxPermissions"));
    }

    @Test
    public void cleanWithin48HoursOpensTheResultScreen() {
        MainActivity activity = start();
        RecyclerView grid2 = activity.findViewById(R.id.rv_grid2);
        // QQ was cleaned 47 hours ago, inside 48, so its cell opens the result screen with over
        // set to true.
        ZSPTool.putLong("qqClean", System.currentTimeMillis() - 47L * 60 * 60 * 1000);
        // WeChat was cleaned 49 hours ago, past 48, so its cell opens the normal clean screen.
        ZSPTool.putLong("wxClean", System.currentTimeMillis() - 49L * 60 * 60 * 1000);
        tap(grid2, 7);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXClearOverActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("over", false));
        tap(grid2, 8);
        assertEquals(".ui.activity.WXCharClearActivity", opened(activity));
    }

    @Test
    public void titleButtonsOpenSettingsAndOptimize() {
        MainActivity activity = start();
        activity.findViewById(R.id.img_set).performClick();
        assertEquals(".ui.activity.SetActivity", opened(activity));
        // Lets a millisecond pass and runs due work between the two clicks.
        SystemClock.sleep(1);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_clear).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(".ui.activity.SpeedNowActivity", opened(activity));
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv_sure closes the dialog and keeps the screen.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // tv_exit finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
