/*
 * Base for fragments that inflate a subclass-given layout, optionally through data binding, bind
 * ButterKnife views and share a loading dialog. onAttach stores the host activity cast to
 * BaseActivity. onCreateView inflates getLayoutId, calling initBinding when useDatabinding returns
 * true. onViewCreated binds views, then calls the two-argument initView before the one-argument
 * one. onDestroyView unbinds the views. The loading dialog is created on the first show and reused
 * after that.
 */
package com.qf.mobilebutler.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qf.mobilebutler.widget.Loading;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends RxFragment {

    protected BaseActivity mActivity;
    Loading mLoading;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initView(view);
    }

    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    protected boolean useDatabinding() {
        return false;
    }

    protected void initBinding(ViewDataBinding binding) {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding;
        if (useDatabinding()) {
            // attachToParent is false because the fragment manager adds the returned root view
            // itself.
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            initBinding(binding);
            return binding.getRoot();
        } else {
            return inflater.inflate(getLayoutId(), container, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so a repeated onDestroyView skips the unbind.
            mUnbinder = null;
        }
    }

    public void showLoading() {
        // Passes a null message through to setMessage.
        showLoading(null);
    }

    public void showLoading(int msgId) {
        showLoading(getResources().getString(msgId));
    }

    public void showLoading(String message) {
        if (mLoading == null) {
            mLoading = new Loading(getActivity());
        }
        mLoading.show();
        mLoading.setMessage(message);
    }

    public void hideLoading() {
        // The isShowing check makes hiding a no-op before the first show or when the dialog is
        // already dismissed.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    protected void getAutoLoadMoreData(boolean isBottom) {

    }

    protected void addTop() {

    }
}
