/*
 * Shows five document tabs. initView builds one FilesFragment per entry of TYPES, passing the
 * extension and the tab index, and gives them with their titles to a ViewPager bound to a
 * SlidingTabLayout. The header colors are set in code the same way as on the video screen, and
 * back finishes the activity.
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
import com.qf.mobilebutler.ui.fragment.FilesFragment;
import com.qf.mobilebutler.utils.ZUiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文档: one FilesFragment tab a document type.
 */
public class FilesActivity extends BaseActivity {

    /**
     * Extension i pairs with title i below. For example, index 4 is pdf under the PDF tab, and
     * index 1 is xls under 表格.
     */
    private static final String[] TYPES = {"doc", "xls", "ppt", "txt", "pdf"};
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
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("文档");

        // The tab's position also keeps the loader ids of the tabs apart.
        List<Fragment> fragments = new ArrayList<>();
        // One fragment is made per extension, so adding a type here adds a tab.
        for (int i = 0; i < TYPES.length; i++) {
            fragments.add(FilesFragment.newInstance(TYPES[i], i));
        }
        // This list must have as many titles as TYPES has entries, in the same order.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("文档", "表格", "幻灯片", "文本", "PDF")));
        // The tab strip is built from the adapter just set, so the order of these two calls
        // matters.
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
