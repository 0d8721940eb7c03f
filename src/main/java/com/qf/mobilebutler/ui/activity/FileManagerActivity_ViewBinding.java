/*
 * Connects FileManagerActivity's annotated fields to views found by id and routes back-button
 * clicks to onViewClicked. Each lookup throws if its id is missing or the view has another type,
 * so a layout change can break binding. unbind clears every field and the click listener, and it
 * works only once.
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

public class FileManagerActivity_ViewBinding implements Unbinder {
  private FileManagerActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back button.
   */
  private View view7f0900ba;

  @UiThread
  public FileManagerActivity_ViewBinding(FileManagerActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileManagerActivity_ViewBinding(final FileManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900ba = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.fileManagerGridRv = Utils.findRequiredViewAsType(source, R.id.file_manager_grid_rv, "field 'fileManagerGridRv'", RecyclerView.class);
    target.fileManagerLvRv = Utils.findRequiredViewAsType(source, R.id.file_manager_lv_rv, "field 'fileManagerLvRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileManagerActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.fileManagerGridRv = null;
    target.fileManagerLvRv = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
