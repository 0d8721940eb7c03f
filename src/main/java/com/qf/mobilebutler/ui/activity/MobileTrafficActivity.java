package com.qf.mobilebutler.ui.activity;

import com.qf.mobilebutler.base.BaseActivity;

public class MobileTrafficActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }
}
