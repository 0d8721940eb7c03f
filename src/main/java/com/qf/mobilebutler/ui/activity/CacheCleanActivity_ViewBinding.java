/*
 * Connects CacheCleanActivity to its layout. The constructor looks up the title, list, back and
 * clean views by id and routes both clicks to onViewClicked; unbind undoes all of it. Views are
 * found in the window's decor view unless another source is passed, and a missing required view
 * makes the lookup throw.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qf.mobilebutler.R;

public class CacheCleanActivity_ViewBinding implements Unbinder {
  private CacheCleanActivity target;

  private View viewIvBack;

  private View viewTvClear;

  @UiThread
  public CacheCleanActivity_ViewBinding(CacheCleanActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheCleanActivity_ViewBinding(final CacheCleanActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Quick repeated taps are debounced before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    viewTvClear = view;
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
    CacheCleanActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycle = null;

    // Dropping the listeners stops the views from holding the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
