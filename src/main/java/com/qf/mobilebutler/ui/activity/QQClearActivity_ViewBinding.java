/*
 * Looks up QQClearActivity's five views under one root and stores each in the activity's field. It
 * keeps the back and clean views so their click listeners can be removed later. A missing or
 * wrongly typed view stops the constructor with an exception that names the field. unbind may run
 * once: it nulls the fields and detaches both listeners, leaving the activity with no references
 * into the released layout.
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

/**
 * Binds QQClearActivity. Back and clean both call onViewClicked(View), which tells them apart by
 * id.
 */
public class QQClearActivity_ViewBinding implements Unbinder {
  private QQClearActivity target;

  private View ivBackView;

  private View tvClearView;

  @UiThread
  public QQClearActivity_ViewBinding(QQClearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QQClearActivity_ViewBinding(final QQClearActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // initView writes the formatted total of the four random sizes into tvSize.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    // A clean tap reaches onViewClicked, which stores the time and opens the finished screen; the
    // debouncing stops a double tap in one frame from doing that twice.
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
    QQClearActivity target = this.target;
    // A repeated unbind throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSize = null;
    target.recycle = null;
    target.tvClear = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
