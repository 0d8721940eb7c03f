/*
 * Binds a WXFragment to views found in a source view and later clears them. The constructor stores
 * the list view and two text views in the fragment's fields and sends clicks on both text views to
 * the fragment's onViewClicked. unbind undoes each of those steps and may run only once after
 * construction.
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

public class WXFragment_ViewBinding implements Unbinder {
  private WXFragment target;

  private View tv1View;

  private View tvClearView;

  @UiThread
  public WXFragment_ViewBinding(final WXFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    // The raw view is kept here so unbind can still detach its listener after the fragment's own
    // field is set to null.
    tv1View = view;
    // Both text views share one handler on the fragment, which must tell them apart by the clicked
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onViewClicked'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXFragment target = this.target;
    // target is set to null just below, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tv1 = null;
    target.tv_clear = null;

    // The listeners are detached because the anonymous listeners capture target and would
    // otherwise keep the fragment reachable from its views.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
