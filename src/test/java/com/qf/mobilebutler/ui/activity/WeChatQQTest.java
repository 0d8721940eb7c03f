/*
 * Tests the WeChat and QQ cleaning screens, their per-type file lists and the clean-result screen,
 * using real files written under FileDirUtils.TENCENT. Helpers write zero-filled files, lay out a
 * RecyclerView at a fixed size so its rows exist, and click through ButterKnife with the main
 * looper idled afterwards. File lists fill in after setup returns, so tests wait on item counts
 * before acting. Two tests cover deletion: what leaves the disk and the list, that the list
 * changes only on the main thread, and that nothing fails once the screen is destroyed.
 */
package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestMedia;
import com.qf.mobilebutler.phone.FileManager;
import com.qf.mobilebutler.ui.adapter.FileListAdapter;
import com.qf.mobilebutler.ui.adapter.ViewPagerAdapter;
import com.qf.mobilebutler.utils.FileDirUtils;
import com.qf.mobilebutler.utils.ZSPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class WeChatQQTest {
    @Before
    public void enableClicks() {
        // ButterKnife's debouncing flag is static: a click in an earlier test may have left it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Folder prefix under MicroMsg; video files under it are listed, while one under
     * MicroMsg/short/video is not.
     */
    private static final String WX = "MicroMsg/0123456789abcdef0123456789abcdef/";

    /**
     * Under FileDirUtils.TENCENT, which keeps the storage folder of the first test that reads it.
     */
    private static File write(String path, int bytes) throws Exception {
        File file = new File(FileDirUtils.TENCENT, path);
        // Creates any missing folders; only the byte count matters, since the content is all
        // zeros.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static RecyclerView list(View root) {
        RecyclerView recycle = root.findViewById(R.id.recycle);
        // Measuring at 480 by 2000 and laying out makes the RecyclerView bind its rows; before
        // that, findViewHolderForAdapterPosition finds none.
        recycle.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycle.layout(0, 0, 480, 2000);
        return recycle;
    }

    /**
     * A ButterKnife click; idling runs its re-enable, which a test's end would otherwise drop.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickRow(RecyclerView recycle, int position) {
        recycle.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Clean stores the time under the key, opens the result screen with "over" false and leaves.
     */
    private static void assertCleans(Activity activity, String key) {
        // Taken before the click, so the stored time must be at or after it.
        long before = System.currentTimeMillis();
        click(activity.findViewById(R.id.tv_clear));
        assertTrue(ZSPTool.getLong(key) >= before);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXClearOverActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes the check fail if the extra is missing, not only if it is
        // true.
        assertFalse(next.getBooleanExtra("over", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatCleanCountsSelectionAndStoresTime() {
        WXCharClearActivity activity = Robolectric.buildActivity(WXCharClearActivity.class).setup().get();
        RecyclerView recycle = list(activity.findViewById(android.R.id.content));
        TextView tvClear = activity.findViewById(R.id.tv_clear);
        // Four rows, and the first total is a nonzero amount rather than the zero text.
        assertEquals(4, recycle.getAdapter().getItemCount());
        String all = tvClear.getText().toString();
        assertTrue(all.startsWith("清理（") && !all.equals("清理（0）M"));
        clickRow(recycle, 0);
        // Toggling the first row changes the total.
        assertFalse(all.equals(tvClear.getText().toString()));
        assertCleans(activity, "wxClean");
    }

    @Test
    public void qqCleanWithNothingSelectedShowsZeroAndStoresTime() {
        QQClearActivity activity = Robolectric.buildActivity(QQClearActivity.class).setup().get();
        RecyclerView recycle = list(activity.findViewById(android.R.id.content));
        TextView tvClear = activity.findViewById(R.id.tv_clear);
        // One click on each of the four rows brings the total to the zero text, which ends in ）M.
        for (int i = 0; i < 4; i++) {
            clickRow(recycle, i);
        }
        assertEquals("清理（0）M", tvClear.getText().toString());
        // Selecting the last row again gives a nonzero total, whose text ends in MB） instead.
        clickRow(recycle, 3);
        assertTrue(tvClear.getText().toString().endsWith("MB）"));
        assertCleans(activity, "qqClean");
    }

    @Test
    public void resultWaveFallsToZeroOrShowsDoneAtOnce() throws Exception {
        WXClearOverActivity activity = Robolectric.buildActivity(WXClearOverActivity.class,
                new Intent().putExtra("over", false)).setup().get();
        TextView tvOver = activity.findViewById(R.id.tv_over);
        TextView tvTitle = activity.findViewById(R.id.tv_title);
        // With over false the wave runs first, so the test waits for the done text to appear.
        TestMedia.waitFor(() -> tvOver.getVisibility() == View.VISIBLE);
        assertEquals("清理完成", tvTitle.getText().toString());
        assertEquals(tvOver.getText().toString(), activity.getString(R.string.wx_clear_done));
        // The wave view's value field has fallen to 0.
        assertEquals(0, (int) ReflectionHelpers.getField(activity.findViewById(R.id.wave_view), "value"));

        activity = Robolectric.buildActivity(WXClearOverActivity.class,
                new Intent().putExtra("over", true)).setup().get();
        TextView done = activity.findViewById(R.id.tv_over);
        // With over true the done text is visible straight after setup, with no wait.
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals("已经很干净啦~", done.getText().toString());
    }

    /**
     * A row bound to a document while its picture still loads keeps the document's icon.
     */
    @Test
    public void weChatFileRowBoundToADocumentKeepsItsIcon() throws Exception {
        // The png holds zeros rather than a real image; the files are 10 and 20 bytes.
        File png = write("MicroMsg/Download/a.png", 10);
        File doc = write("MicroMsg/Download/b.doc", 20);
        ViewPager viewPager = Robolectric.buildActivity(WXCharFileActivity.class).setup().get().findViewById(R.id.viewPager);
        viewPager.setCurrentItem(4);
        // Idling lets page 4's fragment create its view before it is read.
        ShadowLooper.idleMainLooper();
        View root = ((ViewPagerAdapter) viewPager.getAdapter()).getItem(4).getView();
        TestMedia.waitFor(() -> list(root).getAdapter().getItemCount() == 2);
        FileListAdapter adapter = (FileListAdapter) list(root).getAdapter();
        // The list order is not assumed: picture is whichever index holds the png, and 1 - picture
        // is the document.
        int picture = adapter.getData().get(0).file.equals(png) ? 0 : 1;
        BaseViewHolder holder = (BaseViewHolder) list(root).findViewHolderForAdapterPosition(1 - picture);
        RequestManager glide = Glide.with(holder.itemView.getContext());
        // The picture's load is held until the row shows the document again.
        glide.pauseRequests();
        // The same holder is bound to the picture and then back to the document while Glide is
        // paused.
        adapter.onBindViewHolder(holder, picture);
        adapter.onBindViewHolder(holder, 1 - picture);
        glide.resumeRequests();
        // About a second of idling in 20 ms steps gives the resumed load time to arrive.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ImageView cover = holder.getView(R.id.img_cover);
        // The cover is still created from R.drawable.doc, so the late picture did not overwrite
        // it.
        assertEquals(R.drawable.doc, shadowOf(cover.getDrawable()).getCreatedFromResId());
        // Deleted so later tests reading the shared TENCENT folder do not list them.
        png.delete();
        doc.delete();
    }

    @Test
    public void weChatFilesListSelectAndDelete() throws Exception {
        File a = write(WX + "video/a.mp4", 10);
        File b = write(WX + "video/b.mp4", 20);
        // c.mp4 lies outside the WX folder, which is why page 0 expects only two rows.
        write("MicroMsg/short/video/c.mp4", 30);
        WXCharFileActivity activity = Robolectric.buildActivity(WXCharFileActivity.class).setup().get();
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        assertEquals(5, ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildCount());
        View root = ((ViewPagerAdapter) viewPager.getAdapter()).getItem(0).getView();
        TestMedia.waitFor(() -> list(root).getAdapter().getItemCount() == 2);
        RecyclerView recycle = list(root);
        TextView tvClear = root.findViewById(R.id.tv_clear);

        // Nothing selected: no dialog.
        click(tvClear);
        // No dialog has been shown in this test, so getLatestDialog is null.
        assertNull(ShadowDialog.getLatestDialog());

        recycle.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_choose).performClick();
        // One file selected, so the count reads 1.
        assertEquals("清理（1）张", tvClear.getText().toString());
        click(tvClear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        // Confirming deletes in the background; the test waits for the count to return to 0.
        TestMedia.waitFor(() -> "清理（0）张".equals(tvClear.getText().toString()));
        assertEquals(1, recycle.getAdapter().getItemCount());
        // Exactly one of the two videos is gone, whichever one row 0 held.
        assertTrue(a.exists() != b.exists());
    }

    /**
     * The io thread only deletes: the list changes on the main thread, and not once the screen is gone.
     */
    @Test
    public void weChatFileDeletionLeavesListToMainThread() throws Exception {
        File a = write("MicroMsg/WeiXin/a.jpg", 10);
        File b = write("MicroMsg/WeiXin/b.jpg", 20);
        ActivityController<WXCharFileActivity> controller = Robolectric.buildActivity(WXCharFileActivity.class).setup();
        View root = ((ViewPagerAdapter) ((ViewPager) controller.get().findViewById(R.id.viewPager)).getAdapter()).getItem(1).getView();
        TestMedia.waitFor(() -> list(root).getAdapter().getItemCount() == 2);
        RecyclerView recycle = list(root);
        recycle.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_choose).performClick();
        click(root.findViewById(R.id.tv_clear));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Waits until the io thread has deleted one of the two files.
        while (a.exists() && b.exists()) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        // 100 ms later, with the main looper not idled, the list still has both rows: the io
        // thread did not touch it.
        assertEquals(2, recycle.getAdapter().getItemCount());
        // Once the main thread runs, the row goes.
        TestMedia.waitFor(() -> recycle.getAdapter().getItemCount() == 1);

        List<Throwable> errors = new ArrayList<>();
        // Collects errors RxJava could not deliver, so a failure after destroy is recorded rather
        // than thrown.
        RxJavaPlugins.setErrorHandler(errors::add);
        list(root).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_choose).performClick();
        click(root.findViewById(R.id.tv_clear));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The screen is destroyed right after confirming, while the deletion may still be running.
        controller.destroy();
        while (a.exists() || b.exists()) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        // Runs any main-thread work the deletion queued, now that the screen is gone.
        ShadowLooper.idleMainLooper();
        // Reset before asserting so a failing check does not leave the handler installed.
        RxJavaPlugins.reset();
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void qqFilesListTypesOfNumericAccountsAndSize() throws Exception {
        write("MobileQQ/12345/ptt/a.slk", 100);
        write("MobileQQ/12345/ptt/b.slk", 200);
        write("MobileQQ/12345/ptt/c.amr", 400);
        // d.slk sits under the non-numeric account folder "qq".
        write("MobileQQ/qq/ptt/d.slk", 800);
        write("MobileQQ/12345/photo/x.jpg", 1000);
        write("MobileQQ/12345/photo/y.png", 2000);
        QQFileActivity activity = Robolectric.buildActivity(QQFileActivity.class).setup().get();
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildCount());
        // Moving to page 2 makes its neighbours exist too, so pages 1 and 2 both have views.
        viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        ViewPagerAdapter adapter = (ViewPagerAdapter) viewPager.getAdapter();
        for (int i : new int[]{1, 2}) {
            Fragment fragment = adapter.getItem(i);
            TestMedia.waitFor(() -> fragment.getView() != null
                    && list(fragment.getView()).getAdapter().getItemCount() == 2);
        }
        // 3300 = 100 + 200 for a.slk and b.slk plus 1000 + 2000 for the two pictures; c.amr's 400
        // and d.slk's 800 are left out.
        assertEquals(3300, FileManager.getInstance(activity).getQQSize());
    }
}
