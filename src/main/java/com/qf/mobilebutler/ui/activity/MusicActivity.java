package com.qf.mobilebutler.ui.activity;

import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.base.BaseActivity;

public class MusicActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    public void addClearFile(EssFile file) {
    }

    public void removeClearFile(EssFile file) {
    }
}
