/*
 * Connects the views of a SoftWearManagerActivity layout to the activity's fields. It sends clicks
 * on the back icon and on the tips dialog view to the activity's onViewClicked methods. The
 * constructors look up each view by id under a root view, store it on the target, and keep the
 * clickable views so unbind can detach their listeners. unbind may run only once: it clears the
 * target, nulls every bound field and removes both listeners.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

public class SoftWearManagerActivity_ViewBinding implements Unbinder {
  private SoftWearManagerActivity target;

  private View ivBackView;

  private View managerTipsDialogView;

  @UiThread
  public SoftWearManagerActivity_ViewBinding(SoftWearManagerActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftWearManagerActivity_ViewBinding(final SoftWearManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the message text names the bound
    // field and methods for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'onViewClicked', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A back click calls both handlers in turn: first the overload taking the clicked view,
        // then the no-argument one.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.managerTipsLayout = Utils.findRequiredViewAsType(source, R.id.manager_tips_layout, "field 'managerTipsLayout'", RelativeLayout.class);
    target.managerSaveInfo = Utils.findRequiredViewAsType(source, R.id.manager_save_info, "field 'managerSaveInfo'", TextView.class);
    target.managerClear = Utils.findRequiredViewAsType(source, R.id.manager_clear, "field 'managerClear'", TextView.class);
    target.managerRv = Utils.findRequiredViewAsType(source, R.id.manager_rv, "field 'managerRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.manager_tips_dialog, "method 'onViewClicked'");
    managerTipsDialogView = view;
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
    SoftWearManagerActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind fails here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.managerTipsLayout = null;
    target.managerSaveInfo = null;
    target.managerClear = null;
    target.managerRv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    managerTipsDialogView.setOnClickListener(null);
    managerTipsDialogView = null;
  }
}
