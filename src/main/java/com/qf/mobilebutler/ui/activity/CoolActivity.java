/*
 * Hosts the cooling flow in fl_container. initView puts a CoolFragment there, and
 * showCoolResultFragment puts a CoolResultFragment in the same container when it is called.
 */
package com.qf.mobilebutler.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.ui.fragment.CoolFragment;
import com.qf.mobilebutler.ui.fragment.CoolResultFragment;
import com.qf.mobilebutler.utils.FragmentTool;

/**
 * 手机降温: CoolFragment scans, then CoolResultFragment takes its place in fl_container.
 */
public class CoolActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cool;
    }

    @Override
    protected void initView() {
        tvTitle.setText("手机降温");
        // A new CoolFragment is created each time the activity builds its view.
        FragmentTool.showFragment(this, new CoolFragment(), R.id.fl_container);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Called by CoolFragment when its scan ends.
     */
    public void showCoolResultFragment() {
        // Each call places a new result fragment in the same container.
        FragmentTool.showFragment(this, new CoolResultFragment(), R.id.fl_container);
    }
}
