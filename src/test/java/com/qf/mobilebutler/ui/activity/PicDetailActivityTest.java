package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestMedia;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.bean.PhotoDetailsGroup;
import com.qf.mobilebutler.core.event.PicDetailEvent;
import com.qf.mobilebutler.ui.adapter.PhotoDetailsAdapter;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.FileSizeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PicDetailActivityTest {
    private int events;

    @Subscribe
    public void onEvent(PicDetailEvent event) {
        events++;
    }

    /**
     * Pictures are grouped by month, newest first; picking one and a whole group sums them on
     * the clean button, and the dialog deletes them and posts PicDetailEvent.
     */
    @Test
    public void groupsByMonthSelectsAndDeletes() throws Exception {
        List<EssFile> files = new ArrayList<>();
        long[] times = {1700000000000L, 1710500000000L, 1710000000000L};
        for (int i = 0; i < 3; i++) {
            File file = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/s" + i + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Pics.png(true, i));
            }
            file.setLastModified(times[i]);
            EssFile essFile = new EssFile();
            essFile.setFilePath(file.getPath());
            essFile.setFileData(file.getPath());
            essFile.fileSize = 1000 * (i + 1);
            files.add(essFile);
        }
        Const.essFiles = files;
        EventBus.getDefault().register(this);

        ActivityController<PicDetailActivity> controller = Robolectric.buildActivity(PicDetailActivity.class,
                new Intent().putExtra("title", "手机截图")).setup();
        PicDetailActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        TextView title = activity.findViewById(R.id.tv_title);
        TextView clear = activity.findViewById(R.id.tv_clear);
        RecyclerView recycle = activity.findViewById(R.id.recycle);
        List<PhotoDetailsGroup> groups = ((PhotoDetailsAdapter) recycle.getAdapter()).getData();
        assertEquals("手机截图", title.getText().toString());
        assertEquals(2, groups.size());
        assertEquals("2024年03月", groups.get(0).time);
        assertEquals(files.get(1), groups.get(0).groupList.get(0));
        assertEquals(2, groups.get(0).groupList.size());
        assertEquals("2023年11月", groups.get(1).time);

        RecyclerView second = recycle.getLayoutManager().findViewByPosition(1).findViewById(R.id.recycle);
        second.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals("清理" + FileSizeUtil.getFileSize(1000), clear.getText().toString());
        recycle.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_choose_all).performClick();
        assertEquals("清理" + FileSizeUtil.getFileSize(6000), clear.getText().toString());

        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestMedia.waitFor(() -> events == 1);
        ShadowLooper.idleMainLooper();
        assertEquals(0, groups.size());
        assertEquals(0, recycle.getAdapter().getItemCount());
        assertEquals("清理", clear.getText().toString());
        for (EssFile file : files) {
            assertFalse(file.isExits());
        }
        EventBus.getDefault().unregister(this);
        controller.destroy();
    }
}
