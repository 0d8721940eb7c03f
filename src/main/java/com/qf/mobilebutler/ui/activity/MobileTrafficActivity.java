package com.qf.mobilebutler.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_traffic;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("流量监控");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NetWorkStatsFragment.newInstance("Wifi"));
        fragments.add(NetWorkStatsFragment.newInstance("Mobile"));
        List<String> titles = new ArrayList<>();
        titles.add("WiFi");
        titles.add("移动数据");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setViewPager(viewPager);
    }
}
