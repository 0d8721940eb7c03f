/*
 * Binds SetActivity's title and charge switch into its fields and routes back-button clicks to
 * onViewClicked through a debouncing listener. The back view is held here so unbind can detach it
 * after the activity's fields are nulled; a second unbind throws.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View viewIvBack;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // This overload searches the activity's decor view, which covers its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType fails here if the id is missing or is not a Switch, so a bad layout
    // shows up at bind time.
    target.switchCharge = Utils.findRequiredViewAsType(source, R.id.switch_charge, "field 'switchCharge'", Switch.class);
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
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.switchCharge = null;

    // Detaching the listener drops its reference to the activity, which the anonymous listener
    // holds.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
