package com.qf.mobilebutler.ui.activity;

import com.qf.mobilebutler.core.bean.EssFile;

import java.util.List;

import com.qf.mobilebutler.base.BaseActivity;

public class PicDetailActivity extends BaseActivity {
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

    public void addClearList(List<EssFile> files) {
    }

    public void removeClearList(List<EssFile> files) {
    }
}
