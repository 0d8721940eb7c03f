/*
 * Binds WXCharFileActivity's views by resource id inside a source view, which defaults to the
 * window's decor view. It routes back-arrow taps to onViewClicked. unbind nulls every field it
 * assigned and removes the click listener. It can run only once: clearing target makes a second
 * call throw IllegalStateException.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qf.mobilebutler.R;

public class WXCharFileActivity_ViewBinding implements Unbinder {
  private WXCharFileActivity target;

  /**
   * Keeps the back-arrow view so unbind can still detach its listener after the activity's fields
   * are nulled.
   */
  private View view2131296442;

  @UiThread
  public WXCharFileActivity_ViewBinding(WXCharFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXCharFileActivity_ViewBinding(final WXCharFileActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and serves both the ivBack field and the click handler.
    // findRequiredView fails with the given description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296442 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not reach
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXCharFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlTitleLayout = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listener is detached through the saved view, not through target.ivBack, which was
    // already set to null above.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
