/*
 * Shows the fragment_cool_result layout and does no setup of its own.
 */
package com.qf.mobilebutler.ui.fragment;

import android.view.View;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseFragment;

public class CoolResultFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cool_result;
    }

    @Override
    protected void initView(View view) {


    }
}
