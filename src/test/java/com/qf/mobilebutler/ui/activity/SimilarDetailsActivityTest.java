package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestMedia;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.bean.Group;
import com.qf.mobilebutler.core.event.SimilarPicEvent;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.SimilarPhoto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
public class SimilarDetailsActivityTest {
    private int events;

    @Subscribe
    public void onEvent(SimilarPicEvent event) {
        events++;
    }

    /**
     * The photo with the largest fingerprint is marked best; smart select picks all the others,
     * and the dialog deletes them, leaves no group of one and posts SimilarPicEvent.
     */
    @Test
    public void marksBestSmartSelectsAndDeletes() throws Exception {
        List<EssFile> files = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/p" + i + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Pics.png(i > 2, i));
            }
            EssFile essFile = new EssFile();
            essFile.setFilePath(file.getPath());
            essFile.fileSize = 100 << i;
            files.add(essFile);
        }
        Const.groups = SimilarPhoto.find(RuntimeEnvironment.getApplication(), files);
        Group three = Const.groups.get(0).photos.size() == 3 ? Const.groups.get(0) : Const.groups.get(1);
        three.photos.get(0).finger = 3;
        three.photos.get(1).finger = 7;
        three.photos.get(2).finger = 7;
        EssFile best = three.photos.get(1);
        EventBus.getDefault().register(this);

        ActivityController<SimilarDetailsActivity> controller = Robolectric.buildActivity(SimilarDetailsActivity.class).setup();
        SimilarDetailsActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        TextView clear = activity.findViewById(R.id.tv_clear);
        RecyclerView recycle = activity.findViewById(R.id.recycle);
        assertEquals(2, recycle.getAdapter().getItemCount());
        RecyclerView photos = recycle.getLayoutManager().findViewByPosition(Const.groups.indexOf(three)).findViewById(R.id.recycle);
        for (int i = 0; i < 3; i++) {
            View jia = photos.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_jia);
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, jia.getVisibility());
        }

        activity.findViewById(R.id.tv_zhineng).performClick();
        ShadowLooper.idleMainLooper();
        long size = 0;
        for (Group group : Const.groups) {
            size += group.photos.get(group == three ? 0 : 1).fileSize + (group == three ? three.photos.get(2).fileSize : 0);
        }
        assertEquals("清理" + FileSizeUtil.getFileSize(size), clear.getText().toString());

        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestMedia.waitFor(() -> events == 1);
        assertTrue(Const.groups.isEmpty());
        int left = 0;
        for (EssFile file : files) {
            left += file.isExits() ? 1 : 0;
        }
        assertEquals(2, left);
        assertTrue(best.isExits());
        EventBus.getDefault().unregister(this);
        controller.destroy();
    }
}
