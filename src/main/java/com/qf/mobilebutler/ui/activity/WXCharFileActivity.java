/*
 * Builds a five-tab WeChat cleanup screen. Each tab is a WXFragment given a list of directory
 * paths and its tab index, and a SlidingTabLayout is attached to the ViewPager that hosts the
 * tabs. getLayoutId names the layout holding the bound views, and initView styles the title bar
 * and builds the pager. The back arrow finishes the activity.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.Arrays;

public class WXCharFileActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ViewPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxchar_file;
    }

    @Override
    protected void initView() {
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("微信清理");

        // The image and download tabs each get a one-item path list built from
        // FileDirUtils.TENCENT. The other three tabs take their lists from FileDirUtils.getWXDir.
        ArrayList<String> weiXinPaths = new ArrayList<>();
        weiXinPaths.add(FileDirUtils.TENCENT + "MicroMsg/WeiXin");

        ArrayList<String> downloadPaths = new ArrayList<>();
        downloadPaths.add(FileDirUtils.TENCENT + "MicroMsg/Download");
        // Fragments and titles are matched by position: the fragment with index 1 is the 图片 tab.
        // Reordering one list without the other mislabels the tabs.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(new Fragment[]{

                WXFragment.newInstance(FileDirUtils.getWXDir("video"),0),
                WXFragment.newInstance(weiXinPaths,1),
                WXFragment.newInstance(FileDirUtils.getWXDir("voice2"),2),
                WXFragment.newInstance(FileDirUtils.getWXDir("emoji"),3),
                WXFragment.newInstance(downloadPaths,4)
        }), Arrays.asList("视频", "图片", "语音", "表情", "文件"));
        viewPager.setAdapter(adapter);
        // The tab strip reads its pages and titles from the pager's adapter, so the adapter is set
        // first.
        tabLayout.setViewPager(viewPager);


    }
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
