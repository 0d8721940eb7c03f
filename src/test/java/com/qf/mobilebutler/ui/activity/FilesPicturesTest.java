/*
 * Robolectric tests for the file-manager, picture, picture-detail, similar-photo and big-file
 * screens, run against files that TestMedia adds to a fake media store. Each test adds files,
 * starts one screen through start, and uses TestMedia.waitFor until background loading has filled
 * the adapter lists read through data. It then taps rows with synthetic touches and checks which
 * screen the next started intent names. setUp and tearDown reset shared static state
 * (Const.groups, the Tencent folder, RxJava hooks) and subscribe the test to the default EventBus,
 * so that delete events are collected in events.
 */
package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestMedia;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.bean.FileBean;
import com.qf.mobilebutler.core.bean.PhotoDetailsGroup;
import com.qf.mobilebutler.core.bean.PicPackage;
import com.qf.mobilebutler.core.event.PicDetailEvent;
import com.qf.mobilebutler.loader.Album;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.FileDirUtils;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.SimilarPhoto;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The file manager, pictures, picture detail, similar photos and big files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FilesPicturesTest {
    /**
     * Receives every object posted on the default bus while the test is registered; delete tests
     * poll its size to learn that the background delete has finished.
     */
    private final List<Object> events = new ArrayList<>();
    private TestMedia media;
    /**
     * Holds the activity built most recently. Each start call replaces it, so tearDown destroys
     * only the last screen; picDetailAndSimilarPicksSurviveRebind starts two.
     */
    private ActivityController<?> controller;

    /**
     * Subscribing to Object makes this method receive events of any type, so one handler serves
     * PicDetailEvent, SimilarPicEvent and BigFileEvent alike.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Const.groups is static and outlives a test in the same JVM, so a similar-photo result
        // from an earlier test would otherwise show up in the rows and cells.
        Const.groups = null;
        // The Tencent folder is fixed at the first test's storage: WeChat and QQ files that other
        // tests left there stay out of cells 4 and 5.
        if (new File(FileDirUtils.TENCENT).exists()) {
            // Reverse path order visits children before their parent directory, so each directory
            // is already empty when its turn to be deleted comes.
            Files.walk(new File(FileDirUtils.TENCENT).toPath()).sorted(Comparator.reverseOrder())
                    .forEach(path -> path.toFile().delete());
        }
        media = TestMedia.register();
        // Registered before any screen starts, so events posted during startup are also captured.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The bus is a process-wide singleton; without unregistering, an earlier test instance
        // would keep receiving events.
        EventBus.getDefault().unregister(this);
        controller.destroy();
        // Undoes the io scheduler handler that similarSearchRunsOffTheMainThread installs, so
        // later tests get the real io scheduler again.
        RxJavaPlugins.reset();
    }

    /**
     * The position chain fills cells 0-3 and 7; rows show storage, big files, similar photos; each
     * opens its screen, cell 6 only with usage access, whose dialog shows while it is missing.
     */
    @Test
    public void fileManagerFillsCellsAndOpensScreens() throws Exception {
        // Maps the .mp3 extension in the shadow MIME map so the music files resolve to audio/mpeg
        // during the test.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        // Usage access starts out ignored, so the startup dialog appears and cell 6 starts nothing
        // until access is allowed below.
        usageAccess(AppOpsManager.MODE_IGNORED);
        // a and b share a left/right split and differ only by three grey dots, so they look alike;
        // c uses the top/bottom split and matches neither. The last argument is the media-type
        // code: 1 image, 3 video, 2 audio, 0 none.
        long a = media.add("DCIM/a.png", png(false, 0), "image/png", 1).length();
        long b = media.add("DCIM/b.png", png(false, 3), "image/png", 1).length();
        long c = media.add("Pictures/Screenshots/c.png", png(true, 0), "image/png", 1).length();
        // 10 << 20 is 10,485,760 bytes, exactly 10 MiB, shown as 10.00MB; the 2000-byte video is
        // too small to change that figure.
        media.add("Movies/big.mp4", new byte[10 << 20], "video/mp4", 3);
        media.add("Movies/small.mp4", new byte[2000], "video/mp4", 3);
        media.add("Music/a.mp3", new byte[700], "audio/mpeg", 2);
        media.add("Music/b.mp3", new byte[300], "audio/mpeg", 2);
        media.add("Documents/a.doc", new byte[5000], "application/msword", 0);
        media.add("Documents/b.docx", new byte[1000], "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 0);
        media.add("Download/a.apk", new byte[4000], "application/vnd.android.package-archive", 0);
        media.add("Download/b.apk", new byte[96], "application/vnd.android.package-archive", 0);

        FileManagerActivity activity = start(FileManagerActivity.class, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        RecyclerView grid = activity.findViewById(R.id.file_manager_grid_rv);
        RecyclerView rows = activity.findViewById(R.id.file_manager_lv_rv);
        List<FileBean> cells = data(grid);
        List<FileBean> lines = data(rows);
        // Polls until cell 7 and big-file and similar rows are filled; cell 7 is waited on as the
        // end of the position chain.
        TestMedia.waitFor(() -> cells.get(7).getCacheInfo() != null && lines.get(1).getCacheInfo() != null
                && lines.get(2).getCacheInfo() != null);
        // Expected cell texts. Cell 2 is 700 + 300 = 1000 bytes. Cell 3 is 5000 + 1000 = 6000
        // bytes, and 6000 / 1024 = 5.86KB. Cell 7 is 4000 + 96 = 4096 bytes, which is 4.00KB. The
        // WeChat and QQ cells read 0B because setUp emptied the Tencent folder, and cell 6 carries
        // no size.
        String[] sizes = {FileSizeUtil.formatFileSize(a + b + c), "10.00MB", "1000B", "5.86KB", "0B", "0B", null, "4.00KB"};
        for (int i = 0; i < 8; i++) {
            assertEquals(sizes[i], cells.get(i).getCacheInfo());
        }
        // Only big.mp4 reaches the 10 MiB limit; the free-space figure after the prefix depends on
        // storage, so only the start of the text is compared.
        assertTrue(lines.get(1).getCacheInfo().startsWith("已占用10.00MB剩余"));
        // The similar row totals only a and b, the two look-alikes; c is not counted.
        assertTrue(lines.get(2).getCacheInfo().startsWith("已占用" + FileSizeUtil.formatFileSize(a + b) + "剩余"));

        Class<?>[] screens = {PictureActivity.class, FileVideoActivity.class, MusicActivity.class, FilesActivity.class,
                WXCharFileActivity.class, QQFileActivity.class, null, FileApkActivity.class};
        // started consumes the next started intent, so each assertion sees only what that one tap
        // launched, and null for cell 6 while access is ignored.
        for (int i = 0; i < 8; i++) {
            tap(grid, i);
            assertEquals(screens[i] == null ? null : screens[i].getName(), started(activity));
        }
        // Confirms that the dialog now showing is the usage-access prompt.
        assertEquals("请打开用户使用权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        usageAccess(AppOpsManager.MODE_ALLOWED);
        tap(grid, 6);
        assertEquals(AdminApkActivity.class.getName(), started(activity));
        tap(rows, 1);
        assertEquals(BigFileActivity.class.getName(), started(activity));
        tap(rows, 2);
        assertEquals(SimilarDetailsActivity.class.getName(), started(activity));
    }

    /**
     * The similar row totals all look-alikes, previewing four; only the half-year-old photo is in
     * the old-photo row; albums are folders, reloaded after a delete; rows open screens.
     */
    @Test
    public void pictureShowsRowsAndAlbumsAndOpensDetails() throws Exception {
        // Running total of the four camera photo sizes, compared later with the similar row and
        // the Camera album.
        long sum = 0;
        File[] photos = new File[4];
        for (int i = 0; i < 4; i++) {
            // Dot counts 0, 2, 4 and 6 on the same split keep all four photos looking alike.
            photos[i] = media.add("DCIM/Camera/" + i + ".png", png(false, i * 2), "image/png", 1);
            sum += photos[i].length();
        }
        // 183 days in milliseconds (183 * 86,400,000) puts only photos[0] past half a year, so the
        // old-photo row holds exactly one entry.
        photos[0].setLastModified(System.currentTimeMillis() - 183L * 24 * 60 * 60 * 1000);
        // The two screenshots use the other split with 0 and 9 dots; the size assertion below
        // counts them in the similar row as well.
        long c = media.add("Pictures/Screenshots/c.png", png(true, 0), "image/png", 1).length();
        long d = media.add("Pictures/Screenshots/d.png", png(true, 9), "image/png", 1).length();

        PictureActivity activity = start(PictureActivity.class, null);
        RecyclerView rows = activity.findViewById(R.id.recycle);
        RecyclerView albums = activity.findViewById(R.id.rv_album);
        List<PicPackage> data = data(rows);
        // Waits for three rows, two albums and the similar row marked finished (isFinish -1),
        // since each loads separately.
        TestMedia.waitFor(() -> data.size() == 3 && albums.getAdapter().getItemCount() == 2 && data.get(0).isFinish == -1);
        // The screenshot row and the old-photo row have no fixed order. screen is the index of the
        // screenshot row and 3 - screen is the other; for example screen 2 puts the old-photo row
        // at 1.
        int screen = data.get(1).title.equals("手机截图") ? 1 : 2;
        assertEquals(sum + c + d, data.get(0).size);
        assertEquals(4, data.get(0).essFiles.size());
        assertEquals("清理无用截图，可释放2张", data.get(screen).content);
        assertEquals(photos[0].getPath(), data.get(3 - screen).allEssFile.get(0).getFilePath());
        assertEquals(1, data.get(3 - screen).allEssFile.size());
        // Albums follow folders: Camera holds the four camera photos totalling sum, and
        // Screenshots holds c and d.
        for (Album album : this.<Album>data(albums)) {
            boolean camera = album.getDisplayName().equals("Camera");
            assertEquals(camera ? 4 : 2, album.getCount());
            assertEquals(camera ? sum : c + d, album.size);
        }

        // The tap hands the row's list to the detail screen through the static Const.essFiles, as
        // the same instance, and passes the title as an extra.
        tap(rows, screen);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("手机截图", intent.getStringExtra("title"));
        assertSame(data.get(screen).allEssFile, Const.essFiles);
        tap(rows, 0);
        assertEquals(SimilarDetailsActivity.class.getName(), started(activity));

        // After a camera file is removed, posting PicDetailEvent makes the screen reload its
        // albums, and Camera drops from 4 to 3.
        photos[1].delete();
        EventBus.getDefault().post(new PicDetailEvent());
        TestMedia.waitFor(() -> this.<Album>data(albums).stream().anyMatch(album -> album.getCount() == 3));
    }

    /**
     * The photos reach the similar row while it still loads: the search waits for the io thread.
     */
    @Test
    public void similarSearchRunsOffTheMainThread() throws Exception {
        // Work on the io scheduler now runs only when triggerActions is called, which lets the
        // test watch the screen before the search has run.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        media.add("DCIM/a.png", png(false, 0), "image/png", 1);
        media.add("DCIM/b.png", png(false, 3), "image/png", 1);
        List<PicPackage> data = data(start(PictureActivity.class, null).findViewById(R.id.recycle));
        // Each poll first checks that the similar row has not finished while it is still the only
        // row. It then releases the pending io work and stops once all three rows exist and the
        // search has finished.
        TestMedia.waitFor(() -> {
            assertFalse(data.size() == 1 && data.get(0).isFinish == -1);
            io.triggerActions();
            return data.size() == 3 && data.get(0).isFinish == -1;
        });
        assertEquals(2, data.get(0).essFiles.size());
    }

    /**
     * Month groups, newest first; a picture and a group are summed, deleted, PicDetailEvent posted.
     */
    @Test
    public void picDetailGroupsByMonthSelectsAndDeletes() throws Exception {
        // The second and third times fall in the same month, and it is later than the month of the
        // first; the group assertions depend on this.
        long[] times = {1700000000000L, 1710500000000L, 1710000000000L};
        List<EssFile> files = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // fileSize is set to 1000, 2000 and 3000 while only one byte is written, so the
            // displayed sums come from fileSize, not from the disk.
            files.add(file("Pictures/s" + i + ".png", 1000 * (i + 1), new byte[1]));
            files.get(i).getFile().setLastModified(times[i]);
            files.get(i).setFileData(files.get(i).getFilePath());
        }
        // PicDetailActivity reads its pictures from the static Const.essFiles rather than from the
        // intent.
        Const.essFiles = files;

        PicDetailActivity activity = start(PicDetailActivity.class, new Intent().putExtra("title", "手机截图"));
        // Runs work the screen posted to the main looper while grouping, before the list is read.
        ShadowLooper.idleMainLooper();
        RecyclerView recycle = activity.findViewById(R.id.recycle);
        TextView clear = activity.findViewById(R.id.tv_clear);
        List<PhotoDetailsGroup> groups = data(recycle);
        assertEquals(2, groups.size());
        assertEquals("2024年03月", groups.get(0).time);
        // Inside a month, newest comes first: files[1] has the later time than files[2].
        assertEquals(files.get(1), groups.get(0).groupList.get(0));
        assertEquals(2, groups.get(0).groupList.size());
        assertEquals("2023年11月", groups.get(1).time);

        RecyclerView second = recycle.getLayoutManager().findViewByPosition(1).findViewById(R.id.recycle);
        // Ticks the single picture of the older month, whose fileSize is 1000.
        second.getChildAt(0).performClick();
        assertEquals("清理1000B", clear.getText().toString());
        // Choose-all on the newer month adds 2000 + 3000, for 6000 bytes in all; 6000 / 1024 gives
        // 5.86KB.
        recycle.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_choose_all).performClick();
        assertEquals("清理5.86KB", clear.getText().toString());
        // The clear button opens a confirm dialog; the delete runs only after tv_sure and finishes
        // off the main thread, hence the wait on events.
        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestMedia.waitFor(() -> events.size() == 1);
        assertEquals("PicDetailEvent", events.get(0).getClass().getSimpleName());
        // Every picture was ticked, so every month group is removed from the live adapter list.
        assertEquals(0, groups.size());
        for (EssFile file : files) {
            assertFalse(file.isExits());
        }
    }

    /**
     * The largest fingerprint is best; smart select picks the others, one is unticked; deleting
     * leaves no group of one and nothing ticked.
     */
    @Test
    public void similarMarksBestSmartSelectsAndDeletes() throws Exception {
        List<EssFile> files = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Sizes 100 << i give 100, 200, 400, 800 and 1600 bytes. Photos 0-2 use the left/right
            // split and 3-4 the top/bottom split, which yields one group of three and one of two.
            files.add(file("DCIM/p" + i + ".png", 100 << i, png(i > 2, i)));
        }
        Const.groups = SimilarPhoto.find(RuntimeEnvironment.getApplication(), files);
        // Fingerprints are set after grouping. In the group of three they are 3, 7 and 7, and the
        // loop below expects the best mark only on the second photo. In the pair they are 5 and 1,
        // so photo 3 is best.
        long[] fingers = {3, 7, 7, 5, 1};
        for (int i = 0; i < 5; i++) {
            files.get(i).finger = fingers[i];
        }
        // Group order is not fixed; three is the index of the group of three.
        int three = Const.groups.get(0).photos.size() == 3 ? 0 : 1;

        SimilarDetailsActivity activity = start(SimilarDetailsActivity.class, null);
        ShadowLooper.idleMainLooper();
        TextView clear = activity.findViewById(R.id.tv_clear);
        RecyclerView recycle = activity.findViewById(R.id.recycle);
        RecyclerView photos = recycle.getLayoutManager().findViewByPosition(three).findViewById(R.id.recycle);
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, photos.getChildAt(i).findViewById(R.id.tv_jia).getVisibility());
        }
        activity.findViewById(R.id.tv_zhineng).performClick();
        ShadowLooper.idleMainLooper();
        // Smart select ticks every photo but the best: 100 + 400 from the group of three and 1600
        // from the pair, 2100 bytes in all.
        assertEquals("清理" + FileSizeUtil.getFileSize(100 + 400 + 1600), clear.getText().toString());
        // Unticks photo 2, so only photos 0 and 4 are deleted.
        photos.getChildAt(2).findViewById(R.id.img_pic).performClick();
        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestMedia.waitFor(() -> events.size() == 1);
        ShadowLooper.idleMainLooper();
        assertEquals("SimilarPicEvent", events.get(0).getClass().getSimpleName());
        // The pair is left with one photo and is dropped; the group of three keeps photos 1 and 2.
        assertEquals(1, Const.groups.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(i > 0 && i < 4, files.get(i).isExits());
        }
        // After the delete, nothing is ticked, so the button shows the bare label and smart select
        // is off.
        assertEquals("清理", clear.getText().toString());
        assertFalse(activity.findViewById(R.id.tv_zhineng).isSelected());
    }

    /**
     * Picks survive the rows being bound again; a row bound to another group shows that group's.
     */
    @Test
    public void picDetailAndSimilarPicksSurviveRebind() throws Exception {
        List<EssFile> files = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Photo 0 gets the earlier month and the rest the later one, giving two month groups;
            // the two splits give two similar groups.
            files.add(file("DCIM/r" + i + ".png", 100, png(i > 2, i)));
            files.get(i).getFile().setLastModified(i == 0 ? 1700000000000L : 1710000000000L);
            files.get(i).setFileData(files.get(i).getFilePath());
        }
        Const.essFiles = files;
        Const.groups = SimilarPhoto.find(RuntimeEnvironment.getApplication(), files);
        // Both screens get the same steps: tick the first row's header, rebind everything, check
        // the picks, then bind that same holder to row 1.
        for (Class<? extends Activity> type : new Class[]{PicDetailActivity.class, SimilarDetailsActivity.class}) {
            RecyclerView recycle = start(type, null).findViewById(R.id.recycle);
            ShadowLooper.idleMainLooper();
            recycle.getChildAt(0).findViewById(R.id.tv_choose_all).performClick();
            // Forces every row to bind again; the idle lets the list lay out the new binding
            // before views are read.
            recycle.getAdapter().notifyDataSetChanged();
            ShadowLooper.idleMainLooper();
            View header = recycle.getChildAt(0).findViewById(R.id.tv_choose_all);
            assertTrue(header.isSelected());
            RecyclerView photos = recycle.getChildAt(0).findViewById(R.id.recycle);
            assertTrue(photos.getChildAt(1).findViewById(R.id.img_choose).isSelected());
            // Binding the first row's holder to position 1 reuses its views for a group with
            // nothing picked, so the header must turn off.
            recycle.getAdapter().onBindViewHolder(recycle.getChildViewHolder(recycle.getChildAt(0)), 1);
            assertFalse(header.isSelected());
        }
    }

    /**
     * Files of 10 MiB or more, largest first; a checked one is summed, deleted, BigFileEvent posted.
     */
    @Test
    public void bigFilesListedCheckedAndDeleted() throws Exception {
        // One byte under 10 MiB stays out while big.zip at exactly 10 MiB is listed, which shows
        // the limit is inclusive.
        media.add("Download/small.zip", new byte[(10 << 20) - 1], "application/zip", 0);
        File zip = media.add("Download/big.zip", new byte[10 << 20], "application/zip", 0);
        media.add("Movies/big.mp4", new byte[12 << 20], "video/mp4", 3);

        BigFileActivity activity = start(BigFileActivity.class, null);
        RecyclerView recycle = activity.findViewById(R.id.recycle);
        TextView clear = activity.findViewById(R.id.tv_clear);
        // Two rows appear: the 12 MiB video and the 10 MiB zip.
        TestMedia.waitFor(() -> recycle.getChildCount() == 2);
        TextView name = recycle.getChildAt(0).findViewById(R.id.tv_name);
        TextView choose = recycle.getChildAt(1).findViewById(R.id.tv_choose);
        // Largest first, so the 12 MiB video is row 0 and the zip is row 1.
        assertEquals("big.mp4", name.getText().toString());
        assertEquals("10.00MB", choose.getText().toString());

        recycle.getChildAt(1).performClick();
        assertEquals("清理10.00MB", clear.getText().toString());
        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestMedia.waitFor(() -> events.size() == 1);
        assertEquals("BigFileEvent", events.get(0).getClass().getSimpleName());
        assertFalse(zip.exists());
        // Only the video is left after the zip is deleted.
        assertEquals(1, recycle.getAdapter().getItemCount());
    }

    /**
     * Two-tone 64 x 64 picture; a few grey dots make a look-alike.
     */
    private static byte[] png(boolean topHalf, int dots) throws Exception {
        // Drawn with java.awt on the JVM, independent of Android graphics.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            // Pixel i sits at x = i % 64 and y = i / 64. Coordinates below 32 on the chosen axis
            // are white and the rest black, giving a white top half or a white left half.
            image.setRGB(i % 64, i / 64, (topHalf ? i / 64 : i % 64) < 32 ? 0xFFFFFF : 0);
        }
        for (int i = 0; i < dots; i++) {
            // The dots run along row 40 from x 40 to 40 + dots - 1, inside the black half for both
            // splits; with 9 dots the last is at x 48.
            image.setRGB(40 + i, 40, 0x808080);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static EssFile file(String path, long size, byte[] data) throws Exception {
        // Written under external storage, where the screens list and delete files.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        EssFile essFile = new EssFile();
        essFile.setFilePath(file.getPath());
        // fileSize is set apart from the bytes written, so tests can pick displayed sizes freely.
        essFile.fileSize = size;
        return essFile;
    }

    /**
     * A finger's tap on the row, for the list's touch listener.
     */
    private static void tap(RecyclerView rv, int position) {
        // findViewByPosition returns a view only for a laid-out row, so the position must be on
        // screen.
        View child = rv.getLayoutManager().findViewByPosition(position);
        // Child bounds are in the list's coordinates, so the row's centre serves directly as the
        // touch point.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point form a tap for the list's item touch
        // listener, which plain performClick would bypass.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void usageAccess(int mode) {
        Context context = RuntimeEnvironment.getApplication();
        // Sets this app's usage-stats op mode in the shadow AppOpsManager, which the file manager
        // checks before opening cell 6.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    private static String started(Activity activity) {
        // Consumes the next started intent; returns null when none was started, as for cell 6
        // without access.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and visible, and remembers the
        // controller for tearDown.
        controller = Robolectric.buildActivity(type, intent).setup();
        return (T) controller.get();
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> data(RecyclerView rv) {
        // Returns the adapter's own data list; tests hold it and read it again after loading or
        // deleting, expecting the screen's updates to show there.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }
}
