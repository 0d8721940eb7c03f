/*
 * Robolectric tests of the music, video, document and APK file screens. Each test lists real files
 * through TestMedia, builds the screen, and waits for its background load to fill the RecyclerView
 * adapters before tapping. Shared helpers tap and then run the main looper, read the adapter
 * behind R.id.recycle, and fetch the fragment behind a ViewPager tab. Two more helpers check that
 * a pick survives a rebind and run the pick, unpick and delete sequence, checked against disk and
 * list. The @Before step runs before each test, so FileProvider builds its roots against that
 * test's storage.
 */
package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestApps;
import com.qf.mobilebutler.TestMedia;
import com.qf.mobilebutler.ui.adapter.MusicAdapter;
import com.qf.mobilebutler.ui.adapter.ViewPagerAdapter;
import com.qf.mobilebutler.utils.MusicPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {

    /**
     * FileProvider keeps each authority's roots in a static cache; every test has its own storage.
     */
    @Before
    public void clearFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Runs the main looper after the tap, so work the tap posts is done before the caller checks
     * views.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each list screen or tab keeps its list under R.id.recycle.
     */
    private static RecyclerView.Adapter adapter(View root) {
        return ((RecyclerView) root.findViewById(R.id.recycle)).getAdapter();
    }

    /**
     * Picks all, then none (a delete then opens no dialog), then all again and deletes them after
     * the dialog: the files go from disk and the list.
     */
    private static void deleteAll(View root, File... files) throws Exception {
        TextView all = root.findViewById(R.id.tv_all_choose);
        TextView clear = root.findViewById(R.id.tv_clear);
        // Pick-all selects the toggle and shows the clear button with a count in place of the
        // plain label.
        click(all);
        assertTrue(all.isSelected());
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertFalse(clear.getText().toString().equals("清理"));
        click(all);
        assertFalse(all.isSelected());
        // With nothing picked, the clear button opens no dialog.
        click(clear);
        assertNull(ShadowDialog.getLatestDialog());
        click(all);
        click(clear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation text must contain the number of files passed in.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_name)).getText().toString().contains(String.valueOf(files.length)));
        dialog.findViewById(R.id.tv_sure).performClick();
        // The io thread only deletes: the list the adapter reads changes on the main thread.
        int count = adapter(root).getItemCount();
        for (File file : files) {
            while (file.exists()) {
                Thread.sleep(10);
            }
        }
        // Sleeps without running the main looper, so any list change posted there has not run yet
        // and the count must be the same.
        Thread.sleep(100);
        assertEquals(count, adapter(root).getItemCount());
        // waitFor runs the main looper, which applies the removal and hides the clear button.
        TestMedia.waitFor(() -> clear.getVisibility() == View.GONE);
        assertEquals(0, adapter(root).getItemCount());
    }

    private static Fragment tab(View pager, int position) {
        // The fragment the pager adapter gives for that position; callers read its view.
        return ((ViewPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(position);
    }

    /**
     * A picked row bound again (as when it scrolls back) stays picked, and a second tap unpicks
     * it: nothing is left to delete.
     */
    private static void pickSurvivesRebind(View root) throws Exception {
        RecyclerView recycle = root.findViewById(R.id.recycle);
        // Both rows must be laid out before the first one is tapped.
        TestMedia.waitFor(() -> recycle.getChildCount() == 2);
        click(recycle.getChildAt(0).findViewById(R.id.tv_choose));
        // Forces a rebind of the visible rows; idling lets the RecyclerView lay them out again.
        recycle.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        View choose = recycle.getChildAt(0).findViewById(R.id.tv_choose);
        assertTrue(choose.isSelected());
        assertFalse(recycle.getChildAt(1).findViewById(R.id.tv_choose).isSelected());
        // A second tap unpicks the row, so the clear button below opens no dialog.
        click(choose);
        click(root.findViewById(R.id.tv_clear));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void musicVideoAndDocumentPicksSurviveRebind() throws Exception {
        // Robolectric's MimeTypeMap has no mp3 mapping until it is added here.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        TestMedia media = TestMedia.register();
        // Each name adds one audio file (media type 2), one camera video (3) and one document (0),
        // so each screen checked sees two rows.
        for (String name : new String[]{"a", "b"}) {
            media.add("Music/" + name + ".mp3", new byte[300], "audio/mpeg", 2);
            media.add("DCIM/Camera/" + name + ".mp4", new byte[300], "video/mp4", 3);
            media.add("Documents/" + name + ".doc", new byte[300], "application/msword", 0);
        }
        pickSurvivesRebind(Robolectric.buildActivity(MusicActivity.class).setup().get().findViewById(android.R.id.content));
        // Tab 0 of the video screen holds camera videos, and tab 0 of the files screen holds the
        // .doc files.
        pickSurvivesRebind(tab(Robolectric.buildActivity(FileVideoActivity.class).setup().get().findViewById(R.id.viewPager), 0).getView());
        pickSurvivesRebind(tab(Robolectric.buildActivity(FilesActivity.class).setup().get().findViewById(R.id.viewPager), 0).getView());
    }

    @Test
    public void apkGroupPickSurvivesRebind() throws Exception {
        TestMedia media = TestMedia.register();
        // Neither 100-byte file is a valid package, so both go to the not-installed group at
        // position 1.
        media.add("Download/a.apk", new byte[100], "application/vnd.android.package-archive", 0);
        media.add("Download/b.apk", new byte[100], "application/vnd.android.package-archive", 0);
        FileApkActivity activity = Robolectric.buildActivity(FileApkActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recycle);
        TestMedia.waitFor(() -> groups.getAdapter().getItemCount() == 2);
        // Advances the main looper's clock by 100 ms and runs what falls due, so delayed work on
        // the group rows has run before the tap.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(groups.getChildAt(1).findViewById(R.id.tv_choose_all));
        groups.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        View header = groups.getChildAt(1).findViewById(R.id.tv_choose_all);
        RecyclerView files = groups.getChildAt(1).findViewById(R.id.recycle);
        assertTrue(header.isSelected());
        // The header pick selects both file rows of the group, and both stay selected after the
        // rebind.
        assertTrue(files.getChildAt(0).findViewById(R.id.tv_size).isSelected() && files.getChildAt(1).findViewById(R.id.tv_size).isSelected());
        // The row is bound to the installed group, of which nothing is picked.
        groups.getAdapter().onBindViewHolder(groups.getChildViewHolder(groups.getChildAt(1)), 0);
        // The header follows the group it is now bound to, whose files are unpicked.
        assertFalse(header.isSelected());
    }

    @Test
    public void videosSplitIntoCameraAndOtherTabs() throws Exception {
        TestMedia media = TestMedia.register();
        File camera = media.add("DCIM/Camera/a.mp4", new byte[300], "video/mp4", 3);
        // Not under DCIM/Camera, so it goes to the second tab.
        File other = media.add("Movies/b.mp4", new byte[200], "video/x-msvideo", 3);
        FileVideoActivity activity = Robolectric.buildActivity(FileVideoActivity.class).setup().get();
        View pager = activity.findViewById(R.id.viewPager);
        View cameraTab = tab(pager, 0).getView();
        View otherTab = tab(pager, 1).getView();
        TestMedia.waitFor(() -> adapter(cameraTab).getItemCount() == 1 && adapter(otherTab).getItemCount() == 1);
        // Deleting from the camera tab leaves the other tab's file and row.
        deleteAll(cameraTab, camera);
        assertTrue(other.exists());
        assertEquals(1, adapter(otherTab).getItemCount());
    }

    @Test
    public void musicListsPlaysAndDeletes() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        TestMedia media = TestMedia.register();
        File song1 = media.add("Music/a.mp3", new byte[300], "audio/mpeg", 2);
        File song2 = media.add("Music/b.mp3", new byte[200], "audio/mpeg", 2);
        // The .wav file is audio too, but the list waited for holds only the two .mp3 files.
        media.add("Music/c.wav", new byte[200], "audio/x-wav", 2);
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        RecyclerView recycle = root.findViewById(R.id.recycle);
        TestMedia.waitFor(() -> recycle.getAdapter().getItemCount() == 2);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A tap on the first row plays it, and plays it again once it has played to its end.
        View row = recycle.getChildAt(0);
        String path = ((MusicAdapter) recycle.getAdapter()).getData().get(0).getFilePath();
        // Gives the shadow player a 1000 ms duration and no preparation delay for this path, so it
        // starts at once and finishes after a second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            // The touch lands halfway down the first row; down and up are 50 ms apart, making a
            // tap.
            float y = row.getTop() + row.getHeight() / 2f;
            // Sent to the RecyclerView as raw touch events rather than through performClick.
            recycle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            recycle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The wrapped MediaPlayer is read by reflection so its shadow state can be checked.
            MediaPlayer player = ReflectionHelpers.getField(MusicPlayer.getPlayer(), "mMediaPlayer");
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            // Advances past the 1000 ms duration, so playback completes before the second tap.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }

        deleteAll(root, song1, song2);
    }

    @Test
    public void documentsOpenByTypeAndDelete() throws Exception {
        TestMedia media = TestMedia.register();
        File doc = media.add("Documents/a.doc", new byte[300], "application/msword", 0);
        File docx = media.add("Documents/b.docx", new byte[200],
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 0);
        File pdf = media.add("Documents/c.pdf", new byte[100], "application/pdf", 0);
        FilesActivity activity = Robolectric.buildActivity(FilesActivity.class).setup().get();
        View pager = activity.findViewById(R.id.viewPager);
        View docTab = tab(pager, 0).getView();
        // Tab 0 lists the .doc and .docx files; the pdf is on another tab.
        TestMedia.waitFor(() -> adapter(docTab).getItemCount() == 2);
        ((ViewPager) pager).setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        View pdfTab = tab(pager, 4).getView();
        TestMedia.waitFor(() -> adapter(pdfTab).getItemCount() == 1);

        // A row opens its file through the FileProvider, typed by its extension.
        RecyclerView recycle = docTab.findViewById(R.id.recycle);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        recycle.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URI holds the provider authority, the external root and the file's path under
        // storage.
        assertEquals("content://com.qf.mobilebutler.provider/external/Documents/a.doc", intent.getDataString());
        // The type comes from the .doc extension.
        assertEquals("application/msword", intent.getType());

        deleteAll(docTab, doc, docx);
        assertTrue(pdf.exists());
    }

    @Test
    public void apkFilesGroupByInstallAndOpenUninstallOrInstall() throws Exception {
        TestMedia media = TestMedia.register();
        String type = "application/vnd.android.package-archive";
        // The build's own resource apk is of this app's package, installed; aapt builds one that is not.
        File installed = media.add("Download/app.apk", Files.readAllBytes(new File("target/resources.ap_").toPath()), type, 0);
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.example.other\" android:versionName=\"2.0\"><application android:label=\"Other\"/></manifest>").getBytes());
        File built = new File(dir, "other.apk");
        // Runs aapt against the framework resources at that path; a nonzero exit fails the test.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", built.getPath()).inheritIO().start().waitFor());
        File other = media.add("Download/other.apk", Files.readAllBytes(built.toPath()), type, 0);
        // A partial download is no valid package: listed as not installed, under its file name.
        File partial = media.add("Download/partial.apk", new byte[100], type, 0);
        FileApkActivity activity = Robolectric.buildActivity(FileApkActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recycle);
        TestMedia.waitFor(() -> groups.getAdapter().getItemCount() == 2);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        View installedGroup = groups.getChildAt(0);
        View otherGroup = groups.getChildAt(1);
        // The installed group has one file. The not-installed group counts two: the partial file
        // and the built package.
        assertEquals("已安装（1）", ((TextView) installedGroup.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("未安装（2）", ((TextView) otherGroup.findViewById(R.id.tv_time)).getText().toString());
        RecyclerView otherList = otherGroup.findViewById(R.id.recycle);
        // A file that does not parse shows an empty version.
        assertEquals("版本：", TestApps.text(TestApps.row(otherList, R.id.tv_name, "partial.apk"), R.id.tv_version));
        View otherRow = TestApps.row(otherList, R.id.tv_name, "Other");
        // A parsed package is listed under its label, with its versionName.
        assertEquals("版本：2.0", ((TextView) otherRow.findViewById(R.id.tv_version)).getText().toString());

        // Installed: the system uninstaller for its package; not installed: the installer on the file.
        ((RecyclerView) installedGroup.findViewById(R.id.recycle)).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        // The installed row's package is this app's own.
        assertEquals("package:com.qf.mobilebutler", intent.getDataString());
        otherRow.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        // The not-installed row opens its file through the FileProvider with the APK type.
        assertEquals("content://com.qf.mobilebutler.provider/external/Download/other.apk", intent.getDataString());
        assertEquals(type, intent.getType());

        TextView clear = activity.findViewById(R.id.tv_clear);
        click(clear);
        // Nothing is picked yet, so no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
        // Picking the not-installed group picks both of its files.
        click(otherGroup.findViewById(R.id.tv_choose_all));
        assertFalse(clear.getText().toString().equals("清理"));
        click(clear);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        TestMedia.waitFor(() -> clear.getVisibility() == View.GONE);
        assertFalse(other.exists() || partial.exists());
        // The installed group was not picked, so its file stays.
        assertTrue(installed.exists());
        // The not-installed group's list is empty after the clean.
        assertEquals(0, activity.apkPackages.get(1).apkInstalleds.size());
    }

    /**
     * The io thread only deletes; the list changes on the main thread. A pick after a clean shows
     * the clean button again and counts only itself.
     */
    @Test
    public void apkCleanThenPickAgain() throws Exception {
        TestMedia media = TestMedia.register();
        File a = media.add("Download/a.apk", new byte[100], "application/vnd.android.package-archive", 0);
        media.add("Download/b.apk", new byte[200], "application/vnd.android.package-archive", 0);
        FileApkActivity activity = Robolectric.buildActivity(FileApkActivity.class).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recycle);
        // Two groups: installed, empty here, and not installed, holding both files.
        TestMedia.waitFor(() -> groups.getAdapter().getItemCount() == 2);
        // The not-installed group's inner list of files.
        RecyclerView list = TestApps.row(groups, 1).findViewById(R.id.recycle);
        click(TestApps.row(list, R.id.tv_name, "a.apk").findViewById(R.id.tv_size));
        TextView clear = activity.findViewById(R.id.tv_clear);
        click(clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Returns once the io thread has deleted a; the main looper has not run since.
        while (a.exists()) {
            Thread.sleep(10);
        }
        // Still two entries, because the list changes only on the main thread.
        assertEquals(2, activity.apkPackages.get(1).apkInstalleds.size());
        TestMedia.waitFor(() -> clear.getVisibility() == View.GONE);
        // After the main looper has run, a's entry is gone.
        assertEquals(1, activity.apkPackages.get(1).apkInstalleds.size());
        list = TestApps.row(groups, 1).findViewById(R.id.recycle);
        // Picking b alone brings the button back with only b's 200 bytes.
        click(TestApps.row(list, R.id.tv_name, "b.apk").findViewById(R.id.tv_size));
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals("清理200B", clear.getText().toString());
        click(clear);
        // The dialog counts only the one file picked after the clean.
        assertEquals("您勾选了1个文件，删除后将无法找回",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
    }
}
