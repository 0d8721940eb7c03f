package com.qf.mobilebutler.ui.activity;

import android.widget.Switch;
import android.widget.TextView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.utils.Const;

/**
 * 设置: the title bar with back, and the switch of Const.ischargeauto.
 */
public class SetActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        Switch switchCharge = findViewById(R.id.switch_charge);
        switchCharge.setChecked(Const.ischargeauto);
        switchCharge.setOnCheckedChangeListener((buttonView, isChecked) -> Const.ischargeauto = isChecked);
    }
}
