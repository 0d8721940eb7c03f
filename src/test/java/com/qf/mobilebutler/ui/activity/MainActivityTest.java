package com.qf.mobilebutler.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.qf.mobilebutler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithBothGrids() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        RecyclerView grid1 = activity.findViewById(R.id.rv_grid1);
        RecyclerView grid2 = activity.findViewById(R.id.rv_grid2);
        assertEquals(4, grid1.getAdapter().getItemCount());
        assertEquals(10, grid2.getAdapter().getItemCount());
    }
}
