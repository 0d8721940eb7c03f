/*
 * Binds MusicActivity's views by id into its fields and sends clicks on back, clear and choose-all
 * to the activity's onViewClicked(View). The constructor looks each view up under the given root.
 * A missing view or one of the wrong type stops it with an exception. It keeps the three clickable
 * views so that unbind can remove their listeners later. unbind may run once, and after it the
 * activity's view fields are null.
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

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  private View viewIvBack;

  private View viewTvClear;

  private View viewTvAllChoose;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    // The window's decor view is the root, so each id below is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, this throws with the quoted text in its message; castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A second click in the same frame is ignored, and the clicked view is passed on so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_choose, "field 'tvAllChoose' and method 'onViewClicked'");
    target.tvAllChoose = Utils.castView(view, R.id.tv_all_choose, "field 'tvAllChoose'", TextView.class);
    viewTvAllChoose = view;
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
    MusicActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recycle = null;
    target.tvClear = null;
    target.tvAllChoose = null;

    // Removing the listeners means the views no longer keep the activity reachable through the
    // click callbacks.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvAllChoose.setOnClickListener(null);
    viewTvAllChoose = null;
  }
}
