package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.webkit.MimeTypeMap;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestMedia;
import com.qf.mobilebutler.core.bean.FileBean;
import com.qf.mobilebutler.ui.adapter.FileManagerGVAdapter;
import com.qf.mobilebutler.ui.adapter.FileManagerLVAdapter;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.FileSizeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppOpsManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FileManagerActivityTest {

    /**
     * The position chain fills cells 0-3 and 7 from the png, mp4, mp3, doc and apk loads; the rows
     * show storage, big files and similar photos; each cell and row opens its screen, and cell 6
     * waits for usage access behind its dialog.
     */
    @Test
    public void fillsCellsAndRowsAndOpensScreens() throws Exception {
        Const.groups = null;
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppOpsManager appOps = shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE));
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        TestMedia media = TestMedia.register();
        long a = media.add("DCIM/a.png", Pics.png(false, 0), "image/png", 1).length();
        long b = media.add("DCIM/b.png", Pics.png(false, 3), "image/png", 1).length();
        long c = media.add("Pictures/Screenshots/c.png", Pics.png(true, 0), "image/png", 1).length();
        media.add("Movies/big.mp4", new byte[10 << 20], "video/mp4", 3);
        media.add("Movies/small.mp4", new byte[2000], "video/mp4", 3);
        media.add("Music/a.mp3", new byte[700], "audio/mpeg", 2);
        media.add("Music/b.mp3", new byte[300], "audio/mpeg", 2);
        media.add("Documents/a.doc", new byte[5000], "application/msword", 0);
        media.add("Documents/b.docx", new byte[1000],
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 0);
        media.add("Download/a.apk", new byte[4000], "application/vnd.android.package-archive", 0);
        media.add("Download/b.apk", new byte[96], "application/vnd.android.package-archive", 0);

        ActivityController<FileManagerActivity> controller = Robolectric.buildActivity(FileManagerActivity.class).setup();
        FileManagerActivity activity = controller.get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        RecyclerView grid = activity.findViewById(R.id.file_manager_grid_rv);
        RecyclerView rows = activity.findViewById(R.id.file_manager_lv_rv);
        List<FileBean> cells = ((FileManagerGVAdapter) grid.getAdapter()).getData();
        List<FileBean> lines = ((FileManagerLVAdapter) rows.getAdapter()).getData();
        TestMedia.waitFor(() -> cells.get(7).getCacheInfo() != null && lines.get(2).getCacheInfo() != null
                && lines.get(1).getCacheInfo() != null);

        assertEquals(FileSizeUtil.formatFileSize(a + b + c), cells.get(0).getCacheInfo());
        assertEquals(FileSizeUtil.formatFileSize((10 << 20) + 2000), cells.get(1).getCacheInfo());
        assertEquals("1000B", cells.get(2).getCacheInfo());
        assertEquals(FileSizeUtil.formatFileSize(6000), cells.get(3).getCacheInfo());
        assertEquals(FileSizeUtil.formatFileSize(4096), cells.get(7).getCacheInfo());
        assertEquals("图片", cells.get(0).getTitle());
        assertTrue(lines.get(0).getCacheInfo().startsWith("已占用"));
        assertTrue(lines.get(1).getCacheInfo().startsWith("已占用10.00MB剩余"));
        assertTrue(lines.get(2).getCacheInfo().startsWith("已占用" + FileSizeUtil.formatFileSize(a + b) + "剩余"));
        assertEquals(1, Const.groups.size());

        List<Class<?>> screens = Arrays.asList(PictureActivity.class, FileVideoActivity.class, MusicActivity.class,
                FilesActivity.class, WXCharFileActivity.class, QQFileActivity.class, null, FileApkActivity.class);
        for (int i = 0; i < 8; i++) {
            Pics.tap(grid, i);
            if (screens.get(i) == null) {
                assertNull(shadowOf(activity).getNextStartedActivity());
            } else {
                assertEquals(screens.get(i).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertEquals("请打开用户使用权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Pics.tap(grid, 6);
        assertEquals(AdminApkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Pics.tap(rows, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Pics.tap(rows, 1);
        assertEquals(BigFileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Pics.tap(rows, 2);
        assertEquals(SimilarDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
