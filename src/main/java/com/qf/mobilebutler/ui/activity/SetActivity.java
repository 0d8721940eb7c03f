/*
 * A settings screen with a single switch bound to the static flag Const.ischargeauto. The switch
 * starts at the flag's value and each toggle writes straight back to it. Back closes the screen.
 */
package com.qf.mobilebutler.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.utils.Const;

/**
 * 设置: the title bar with back, and the switch of Const.ischargeauto.
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.switch_charge)
    Switch switchCharge;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置");
        switchCharge.setChecked(Const.ischargeauto);
        // The listener is attached after setChecked, so setting the start value does not fire it;
        // the code here only assigns the static field and saves nothing.
        switchCharge.setOnCheckedChangeListener((buttonView, isChecked) -> Const.ischargeauto = isChecked);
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
