/*
 * Binds MobileTrafficActivity's title, tab layout and pager by id, and gives the back button a
 * debounced click that calls onViewClicked. unbind nulls the three fields and removes the
 * listener, and it throws IllegalStateException if bindings were already cleared.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qf.mobilebutler.R;

public class MobileTrafficActivity_ViewBinding implements Unbinder {
  private MobileTrafficActivity target;

  private View viewIvBack;

  @UiThread
  public MobileTrafficActivity_ViewBinding(MobileTrafficActivity target) {
    // Looks the views up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileTrafficActivity_ViewBinding(final MobileTrafficActivity target, View source) {
    this.target = target;

    View view;
    // Any of these throws if its id is missing or the found view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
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
    MobileTrafficActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw above.
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listener held the activity; removing it lets the activity be released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
