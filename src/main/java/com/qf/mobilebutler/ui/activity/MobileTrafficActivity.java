/*
 * Shows network usage in two tabs: a NetWorkStatsFragment built with "Wifi" and one built with
 * "Mobile", shown under the titles WiFi and 移动数据 in a ViewPager linked to a SlidingTabLayout. Back
 * finishes the activity.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.ui.adapter.ViewPagerAdapter;
import com.qf.mobilebutler.ui.fragment.NetWorkStatsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量监控: a Wi-Fi tab and a mobile-data tab, each a NetWorkStatsFragment.
 */
public class MobileTrafficActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_traffic;
    }

    @Override
    protected void initView() {
        tvTitle.setText("流量监控");

        List<Fragment> fragments = new ArrayList<>();
        // The argument string is separate from the visible title. The fragment list and the title
        // list are matched only by position.
        fragments.add(NetWorkStatsFragment.newInstance("Wifi"));
        fragments.add(NetWorkStatsFragment.newInstance("Mobile"));
        List<String> titles = new ArrayList<>();
        titles.add("WiFi");
        // Second title, paired with the "Mobile" fragment at index 1.
        titles.add("移动数据");
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Must follow setAdapter, because the tab strip builds its tabs from the pager's adapter.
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
