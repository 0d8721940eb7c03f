/*
 * Looks up the list and the empty-state layout by id in the given view and writes them straight
 * into NetWorkStatsFragment's fields. unbind nulls both fields and forgets the fragment.
 */
package com.qf.mobilebutler.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

/**
 * Binds NetWorkStatsFragment's list and empty view. It has no click handlers.
 */
public class NetWorkStatsFragment_ViewBinding implements Unbinder {
  private NetWorkStatsFragment target;

  @UiThread
  public NetWorkStatsFragment_ViewBinding(NetWorkStatsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, so a layout without
    // these views fails here rather than at first use.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkStatsFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.llEmpty = null;
  }
}
