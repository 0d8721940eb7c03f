/*
 * Binds CoolActivity's title view and back button by id and sends back clicks through a debouncing
 * listener to onViewClicked. unbind clears the title field and the listener, and throws if it is
 * called twice.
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

public class CoolActivity_ViewBinding implements Unbinder {
  private CoolActivity target;

  private View viewIvBack;

  @UiThread
  public CoolActivity_ViewBinding(CoolActivity target) {
    // The window's decor view is where the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoolActivity_ViewBinding(final CoolActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    CoolActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listener drops the view's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
