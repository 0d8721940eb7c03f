package com.qf.mobilebutler.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qf.mobilebutler.base.BaseActivity;

public class SoftWearManagerActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivRight;
    RelativeLayout managerTipsLayout;
    TextView managerSaveInfo;
    TextView managerClear;
    RecyclerView managerRv;

    public void onViewClicked(View view) {
    }

    public void onViewClicked() {
    }
}
