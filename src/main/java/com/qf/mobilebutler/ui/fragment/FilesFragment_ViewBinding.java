/*
 * Built from the fragment's root view, it stores the list, the clean button and the select-all
 * button in FilesFragment's fields. It also keeps both buttons in its own fields, so unbind can
 * still reach them to remove their listeners after the fragment's fields are nulled. Both buttons
 * call the same onViewClicked with the clicked view, which lets the fragment branch on its id.
 */
package com.qf.mobilebutler.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

/**
 * Binds the fragment's views and routes the select-all and clean clicks to onViewClicked. unbind
 * releases them.
 */
public class FilesFragment_ViewBinding implements Unbinder {
    private FilesFragment target;

    private View tvClearView;
    private View tvAllChooseView;

    @UiThread
    public FilesFragment_ViewBinding(final FilesFragment target, View source) {
        this.target = target;

        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        // castView checks that the found view is a TextView; a missing id or a wrong type fails at
        // bind time, with a message naming the field.
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_choose, "field 'tvAllChoose' and method 'onViewClicked'");
        target.tvAllChoose = Utils.castView(view, R.id.tv_all_choose, "field 'tvAllChoose'", TextView.class);
        tvAllChooseView = view;
        // Same routing as the clean button: one handler, told apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FilesFragment target = this.target;
        // Unbinding is allowed once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.tvClear = null;
        target.tvAllChoose = null;

        // Removing the listeners drops their references to the fragment, which the anonymous
        // listeners hold.
        tvClearView.setOnClickListener(null);
        tvClearView = null;
        tvAllChooseView.setOnClickListener(null);
        tvAllChooseView = null;
    }
}
