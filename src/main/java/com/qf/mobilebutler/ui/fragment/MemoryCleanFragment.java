package com.qf.mobilebutler.ui.fragment;

import android.view.View;

import com.qf.mobilebutler.base.BaseFragment;

public class MemoryCleanFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
    }
}
