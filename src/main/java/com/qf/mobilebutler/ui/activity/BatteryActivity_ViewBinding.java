/*
 * Binds BatteryActivity's four text views and sends the back icon's clicks to onViewClicked.
 * unbind clears them.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

public class BatteryActivity_ViewBinding implements Unbinder {
  private BatteryActivity target;

  private View viewIvBack;

  @UiThread
  public BatteryActivity_ViewBinding(BatteryActivity target) {
    // The decor view is the root that is searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryActivity_ViewBinding(final BatteryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the layout lacks the id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The back icon has no field, so only its view is kept, so that its listener can be removed on
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Repeated clicks that arrive before the first one is handled are dropped by the debouncing
    // listener.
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
    BatteryActivity target = this.target;
    // Unbinding twice throws. Clearing the fields and the listener stops the views from holding on
    // to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPercent = null;
    target.tvStatus = null;
    target.tvTime = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
