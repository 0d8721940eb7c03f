package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.TestMedia;
import com.qf.mobilebutler.core.event.BigFileEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BigFileActivityTest {
    private int events;

    @Subscribe
    public void onEvent(BigFileEvent event) {
        events++;
    }

    /**
     * Files of 10 MiB and more are listed largest first; a checked one is summed, deleted after
     * the dialog, and BigFileEvent is posted.
     */
    @Test
    public void listsChecksAndDeletesBigFiles() throws Exception {
        TestMedia media = TestMedia.register();
        media.add("Download/small.zip", new byte[(10 << 20) - 1], "application/zip", 0);
        File zip = media.add("Download/big.zip", new byte[10 << 20], "application/zip", 0);
        media.add("Movies/big.mp4", new byte[12 << 20], "video/mp4", 3);
        EventBus.getDefault().register(this);

        ActivityController<BigFileActivity> controller = Robolectric.buildActivity(BigFileActivity.class).setup();
        BigFileActivity activity = controller.get();
        RecyclerView recycle = activity.findViewById(R.id.recycle);
        TextView clear = activity.findViewById(R.id.tv_clear);
        TestMedia.waitFor(() -> recycle.getAdapter().getItemCount() == 2 && recycle.getChildCount() == 2);
        TextView name = recycle.getChildAt(0).findViewById(R.id.tv_name);
        TextView choose = recycle.getChildAt(1).findViewById(R.id.tv_choose);
        assertEquals("big.mp4", name.getText().toString());
        assertEquals("10.00MB", choose.getText().toString());

        recycle.getChildAt(1).performClick();
        assertTrue(choose.isSelected());
        assertEquals("清理10.00MB", clear.getText().toString());
        clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestMedia.waitFor(() -> events == 1);
        assertFalse(zip.exists());
        assertEquals(1, recycle.getAdapter().getItemCount());
        assertEquals("清理", clear.getText().toString());
        EventBus.getDefault().unregister(this);
        controller.destroy();
    }
}
