/*
 * Built from the fragment's root view, it looks up a linear layout, a plain view and a text view
 * by id and writes them straight into CoolFragment's fields. It keeps the fragment so unbind can
 * null those fields later. There are no click handlers.
 */
package com.qf.mobilebutler.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

/**
 * Binds the fragment's three views. unbind releases them.
 */
public class CoolFragment_ViewBinding implements Unbinder {
    private CoolFragment target;

    @UiThread
    public CoolFragment_ViewBinding(CoolFragment target, View source) {
        this.target = target;

        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", LinearLayout.class);
        // view_san is stored as a plain View, so its type is not checked; only its presence is.
        target.viewSan = Utils.findRequiredView(source, R.id.view_san, "field 'viewSan'");
        target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CoolFragment target = this.target;
        // A null target means the fields were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frame = null;
        target.viewSan = null;
        target.tvToast = null;
    }
}
