/*
 * Connects FileApkActivity's annotated view fields to views found under a source view, and sends
 * taps on the back and clear views to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as the source. Each lookup fails with an exception if the view is
 * missing or of the wrong type. unbind clears the fields and listeners, and it may run only once.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

public class FileApkActivity_ViewBinding implements Unbinder {
  private FileApkActivity target;

  /**
   * Holds the back view so unbind can detach its click listener.
   */
  private View view2131296442;

  /**
   * Holds the clear view so unbind can detach its click listener.
   */
  private View view2131296606;

  @UiThread
  public FileApkActivity_ViewBinding(FileApkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileApkActivity_ViewBinding(final FileApkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296442 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131296606 = view;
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
    FileApkActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.recycle = null;
    target.tvClear = null;

    // Removing the listeners stops the views from calling back into the unbound activity.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
