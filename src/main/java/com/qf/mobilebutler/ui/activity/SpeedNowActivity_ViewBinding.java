/*
 * Binds the thirteen views of the SpeedNowActivity layout to the activity's fields and sends
 * back-icon clicks to its no-argument onViewClicked. Lookups run in the constructor against a root
 * view and throw when an id is missing or a view has the wrong type. unbind reverses this once: it
 * drops the target, sets every bound field to null and removes the back listener. The activity's
 * stage subscribers check some of these fields for null and stop when they find it.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.widget.IWaveView;

public class SpeedNowActivity_ViewBinding implements Unbinder {
  private SpeedNowActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View ivBackView;

  @UiThread
  public SpeedNowActivity_ViewBinding(SpeedNowActivity target) {
    // Searches the activity window's decor view, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedNowActivity_ViewBinding(final SpeedNowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the quoted field name when
    // it does not match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced listener: after the first tap, repeated taps in quick succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.iv_speed, "field 'ivSpeed'", ImageView.class);
    target.tvSpeedProgress = Utils.findRequiredViewAsType(source, R.id.tv_speed_progress, "field 'tvSpeedProgress'", TextView.class);
    target.tvSystemProtect = Utils.findRequiredViewAsType(source, R.id.tv_system_protect, "field 'tvSystemProtect'", TextView.class);
    target.tvCleanSpeed = Utils.findRequiredViewAsType(source, R.id.tv_clean_speed, "field 'tvCleanSpeed'", TextView.class);
    target.tvSafetyProtection = Utils.findRequiredViewAsType(source, R.id.tv_safety_protection, "field 'tvSafetyProtection'", TextView.class);
    target.ivSystemProtect = Utils.findRequiredViewAsType(source, R.id.iv_system_protect, "field 'ivSystemProtect'", ImageView.class);
    target.ivCleanSpeed = Utils.findRequiredViewAsType(source, R.id.iv_clean_speed, "field 'ivCleanSpeed'", ImageView.class);
    target.ivSafetyProtection = Utils.findRequiredViewAsType(source, R.id.iv_safety_protection, "field 'ivSafetyProtection'", ImageView.class);
    target.waveSpeed = Utils.findRequiredViewAsType(source, R.id.wave_speed, "field 'waveSpeed'", IWaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedNowActivity target = this.target;
    // Guards against a second unbind, since the target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlTitleLayout = null;
    target.ivSpeed = null;
    target.tvSpeedProgress = null;
    target.tvSystemProtect = null;
    target.tvCleanSpeed = null;
    target.tvSafetyProtection = null;
    target.ivSystemProtect = null;
    target.ivCleanSpeed = null;
    target.ivSafetyProtection = null;
    target.waveSpeed = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
