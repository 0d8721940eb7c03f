/*
 * Stores MemoryCleanFragment's list view and sends clean-button clicks to onViewClicked. The clean
 * button has no field in the fragment, so only viewTvClean keeps it, which unbind needs to detach
 * the listener. unbind throws if it runs twice.
 */
package com.qf.mobilebutler.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

public class MemoryCleanFragment_ViewBinding implements Unbinder {
  private MemoryCleanFragment target;

  private View viewTvClean;

  @UiThread
  public MemoryCleanFragment_ViewBinding(final MemoryCleanFragment target, View source) {
    this.target = target;

    View view;
    target.rvMemory = Utils.findRequiredViewAsType(source, R.id.rv_memory, "field 'rvMemory'", RecyclerView.class);
    // The message names only the method, since no field takes this view.
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onViewClicked'");
    viewTvClean = view;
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
    MemoryCleanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMemory = null;

    viewTvClean.setOnClickListener(null);
    // Clearing the listener releases its reference to the fragment.
    viewTvClean = null;
  }
}
