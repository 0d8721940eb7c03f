package com.qf.mobilebutler.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_tabs;
    }

    @Override
    protected void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("视频清理");

        // Tab i shows the list of title i.
        List<Fragment> fragments = Arrays.asList(TakeVedioFragment.newInstance(0), TakeVedioFragment.newInstance(1));
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("相机视频", "其他视频")));
        ((SlidingTabLayout) findViewById(R.id.tabLayout)).setViewPager(viewPager);
    }
}
