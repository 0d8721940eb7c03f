/*
 * Connects SafeActivity's annotated fields and back button to real views. The constructor looks up
 * each id, stores the title and the list in the activity, and wires the back button through a
 * debouncing listener to onViewClicked. unbind undoes this and may run only once.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  private View viewIvBack;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // When no view is given, ids are searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvSafe = Utils.findRequiredViewAsType(source, R.id.rv_safe, "field 'rvSafe'", RecyclerView.class);
    // The back button has no field in the activity, so only viewIvBack keeps it, which unbind
    // needs in order to remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvSafe = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
