/*
 * Shows two video lists in tabs. initView tints the header, builds one TakeVedioFragment per tab,
 * and hands the fragments with their titles to a ViewPager whose tab strip is a SlidingTabLayout.
 * The back button finishes the activity.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.ui.adapter.ViewPagerAdapter;
import com.qf.mobilebutler.ui.fragment.TakeVedioFragment;
import com.qf.mobilebutler.utils.ZUiUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 视频清理: camera videos and other videos, one TakeVedioFragment a tab.
 */
public class FileVideoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_tabs;
    }

    @Override
    protected void initView() {
        // activity_file_tabs is also used by FilesActivity, and both activities set these colors
        // in code.
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("视频清理");

        // Tab i shows the list of title i.
        List<Fragment> fragments = Arrays.asList(TakeVedioFragment.newInstance(0), TakeVedioFragment.newInstance(1));
        // Titles are matched to fragments by index, so both lists must keep the same order and
        // length.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("相机视频", "其他视频")));
        // setViewPager reads the pager's adapter to build the tabs, so this call must come after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
