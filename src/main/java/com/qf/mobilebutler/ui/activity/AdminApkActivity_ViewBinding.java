/*
 * Binds AdminApkActivity's fields to views under a root and routes the clear and back clicks to
 * onViewClicked. unbind undoes both.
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

public class AdminApkActivity_ViewBinding implements Unbinder {
  private AdminApkActivity target;

  private View viewTvClear;

  private View viewIvBack;

  @UiThread
  public AdminApkActivity_ViewBinding(AdminApkActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminApkActivity_ViewBinding(final AdminApkActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // Each required lookup throws, naming the field or method in its text, when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    // The debouncing listener drops a click that follows too soon after one it has just handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    AdminApkActivity target = this.target;
    // A second unbind throws. Clearing the fields and listeners means the views no longer reach
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycle = null;
    target.tvClear = null;

    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
