package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestMedia;
import com.qf.mobilebutler.core.bean.PicPackage;
import com.qf.mobilebutler.loader.Album;
import com.qf.mobilebutler.ui.adapter.FilePhotoAdapter;
import com.qf.mobilebutler.ui.adapter.FilePicAdapter;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.FileSizeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PictureActivityTest {

    /**
     * The similar, screenshot and old-photo rows fill from the pictures found, the albums are
     * their folders, and the rows open the similar and detail screens.
     */
    @Test
    public void showsRowsAndAlbumsAndOpensDetails() throws Exception {
        Const.groups = null;
        TestMedia media = TestMedia.register();
        long a = media.add("DCIM/Camera/a.png", Pics.png(false, 0), "image/png", 1).length();
        long b = media.add("DCIM/Camera/b.png", Pics.png(false, 2), "image/png", 1).length();
        long e = media.add("DCIM/Camera/e.png", Pics.png(false, 4), "image/png", 1).length();
        long f = media.add("DCIM/Camera/f.png", Pics.png(false, 6), "image/png", 1).length();
        long c = media.add("Pictures/Screenshots/c.png", Pics.png(true, 0), "image/png", 1).length();
        long d = media.add("Pictures/Screenshots/d.png", Pics.png(true, 9), "image/png", 1).length();

        ActivityController<PictureActivity> controller = Robolectric.buildActivity(PictureActivity.class).setup();
        PictureActivity activity = controller.get();
        RecyclerView rows = activity.findViewById(R.id.recycle);
        RecyclerView albums = activity.findViewById(R.id.rv_album);
        TestMedia.waitFor(() -> rows.getAdapter().getItemCount() == 3 && albums.getAdapter().getItemCount() == 2
                && ((FilePicAdapter) rows.getAdapter()).getData().get(0).isFinish == -1);
        List<PicPackage> data = ((FilePicAdapter) rows.getAdapter()).getData();
        int screen = data.get(1).title.equals("手机截图") ? 1 : 2;

        assertEquals(2, Const.groups.size());
        // The row totals every similar photo, though it previews only four.
        assertEquals(a + b + c + d + e + f, data.get(0).size);
        assertEquals(4, data.get(0).essFiles.size());
        assertEquals("清理无用截图，可释放2张", data.get(screen).content);
        assertEquals(c + d, data.get(screen).size);
        TextView size = rows.getLayoutManager().findViewByPosition(screen).findViewById(R.id.tv_size);
        assertEquals(FileSizeUtil.getFileSize(c + d), size.getText().toString());
        for (Album album : ((FilePhotoAdapter) albums.getAdapter()).getData()) {
            boolean camera = album.getDisplayName().equals("Camera");
            assertEquals(camera ? 4 : 2, album.getCount());
            assertEquals(camera ? a + b + e + f : c + d, album.size);
        }

        Pics.tap(rows, screen);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("手机截图", intent.getStringExtra("title"));
        assertSame(data.get(screen).allEssFile, Const.essFiles);
        Pics.tap(rows, 0);
        assertEquals(SimilarDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
