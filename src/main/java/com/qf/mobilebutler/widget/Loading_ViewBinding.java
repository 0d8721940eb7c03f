/*
 * View binding for Loading. The one-argument constructor searches the target window's decor view,
 * and the other constructor searches a given view, for the tv_text TextView; it fails if the view
 * is absent and otherwise stores it in mMessage.
 */
package com.qf.mobilebutler.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

public class Loading_ViewBinding implements Unbinder {
    private Loading target;

    @UiThread
    public Loading_ViewBinding(Loading target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Loading_ViewBinding(Loading target, View source) {
        this.target = target;

        target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Loading target = this.target;
        // Nulling target before clearing the field makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessage = null;
    }
}
