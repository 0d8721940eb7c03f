/*
 * Base for the app's screens. onCreate sets the subclass's layout, binds its annotated views with
 * ButterKnife and then calls initView; onDestroy releases the bindings.
 */
package com.qf.mobilebutler.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Activity基类: sets the layout, binds its views and calls initView.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the content just
        // set. initView runs after it so that the bound fields are already filled.
        mUnbinder = ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
