/*
 * Sets the fragment's recycle field to the required RecyclerView with id recycle when constructed,
 * and clears that field in unbind. A second unbind throws, because the target has already been set
 * to null.
 */
package com.qf.mobilebutler.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

public class ClearPicFragment_ViewBinding implements Unbinder {
  private ClearPicFragment target;

  @UiThread
  public ClearPicFragment_ViewBinding(ClearPicFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearPicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}
