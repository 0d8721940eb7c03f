/*
 * Hosts the memory-speedup screen. initView tints the back icon, sets the title color and text,
 * then places a new MemoryCleanFragment into fl_container through FragmentTool. The back icon's
 * click, wired by the generated binding, finishes the activity.
 */
package com.qf.mobilebutler.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.ui.fragment.MemoryCleanFragment;
import com.qf.mobilebutler.utils.FragmentTool;
import com.qf.mobilebutler.utils.ZUiUtils;

public class MemoryCleanActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_clean;
    }

    @Override
    protected void initView() {
        // A color filter tints the back icon's existing image instead of swapping the drawable.
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("内存加速");
        showMemoryCleanFragment();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void showMemoryCleanFragment() {
        // initView builds a fresh fragment instance for each call.
        MemoryCleanFragment memoryCleanFragment = new MemoryCleanFragment();
        FragmentTool.showFragment(this, memoryCleanFragment, R.id.fl_container);
    }
}
