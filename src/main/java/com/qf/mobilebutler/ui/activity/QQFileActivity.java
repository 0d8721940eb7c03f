/*
 * Builds a four-page ViewPager and hands it to the tab strip, whose titles follow the pages in the
 * same order.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.ui.adapter.ViewPagerAdapter;
import com.qf.mobilebutler.ui.fragment.WXFragment;
import com.qf.mobilebutler.utils.FileDirUtils;
import com.qf.mobilebutler.utils.ZUiUtils;

import java.util.Arrays;

/**
 * Shows QQ chat files as four tabs, one WXFragment per QQ type 5 to 8 over the folders of every
 * QQ account, on the WeChat file screen's layout.
 */
public class QQFileActivity extends BaseActivity {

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
        return R.layout.activity_wxchar_file;
    }

    @Override
    protected void initView() {
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        // Only the title text tells this screen apart from the WeChat one it shares a layout with.
        tvTitle.setText("QQ清理");

        // FileManager.getQQSize sums the files of these same folders and types.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(new Fragment[]{
                WXFragment.newInstance(FileDirUtils.getQQDir("shortvideo"), 5),
                WXFragment.newInstance(FileDirUtils.getQQDir("photo"), 6),
                WXFragment.newInstance(FileDirUtils.getQQDir("ptt"), 7),
                WXFragment.newInstance(FileDirUtils.getQQDir("emoji"), 8)
        }), Arrays.asList("视频", "图片", "语音", "表情")));
        // This comes after the adapter is set, because the tab strip builds its tabs from the
        // pager's adapter. The titles 视频, 图片, 语音 and 表情 line up by index with the pages for types
        // 5, 6, 7 and 8.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
