package com.qf.mobilebutler.ui.activity;

import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.ui.fragment.CoolFragment;
import com.qf.mobilebutler.ui.fragment.CoolResultFragment;
import com.qf.mobilebutler.utils.FragmentTool;

/**
 * 手机降温: CoolFragment scans, then CoolResultFragment takes its place in fl_container.
 */
public class CoolActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cool;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("手机降温");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        FragmentTool.showFragment(this, new CoolFragment(), R.id.fl_container);
    }

    /**
     * Called by CoolFragment when its scan ends.
     */
    public void showCoolResultFragment() {
        FragmentTool.showFragment(this, new CoolResultFragment(), R.id.fl_container);
    }
}
