/*
 * Binds WXClearOverActivity's views by resource id inside a source view, falling back to the
 * window's decor view. It wires the back arrow to onViewClicked. unbind nulls each bound field and
 * removes the click listener, and a second call throws IllegalStateException because target is
 * already cleared.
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
import com.qf.mobilebutler.widget.waveview.WaveView;

public class WXClearOverActivity_ViewBinding implements Unbinder {
  private WXClearOverActivity target;

  /**
   * Holds the back-arrow view after binding so unbind can remove its listener without going
   * through the activity's fields.
   */
  private View view2131296442;

  @UiThread
  public WXClearOverActivity_ViewBinding(WXClearOverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXClearOverActivity_ViewBinding(final WXClearOverActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup fails, naming the field, if the layout has no view with that id or
    // the view has the wrong type.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296442 = view;
    // A debouncing listener ignores taps that follow the previous one too closely, so finish is
    // not called twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXClearOverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlTitleLayout = null;
    target.tvOver = null;

    // This runs after target.ivBack was set to null, which is why the separately saved view is
    // used here.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
