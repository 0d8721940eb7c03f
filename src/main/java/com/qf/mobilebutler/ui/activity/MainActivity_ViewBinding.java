/*
 * Connects MainActivity's annotated view fields and its click handler to the views in its layout,
 * and undoes this in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. img_set and tv_clear also get debouncing click listeners that forward to
 * onViewClicked, and both views are kept in fields so unbind can detach those listeners. unbind
 * clears every target field and works once; a second call throws IllegalStateException.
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
import com.qf.mobilebutler.widget.IWaveView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296408;

  private View view2131296606;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
    target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
    view2131296408 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGrid1 = Utils.findRequiredViewAsType(source, R.id.rv_grid1, "field 'rvGrid1'", RecyclerView.class);
    target.rvGrid2 = Utils.findRequiredViewAsType(source, R.id.rv_grid2, "field 'rvGrid2'", RecyclerView.class);
    target.waveView1 = Utils.findRequiredViewAsType(source, R.id.waveView1, "field 'waveView1'", IWaveView.class);
    target.waveView2 = Utils.findRequiredViewAsType(source, R.id.waveView2, "field 'waveView2'", IWaveView.class);
    target.tvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'tvProgress1'", TextView.class);
    target.tvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'tvProgress2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A cleared target marks an earlier unbind, so repeating it fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSet = null;
    target.rlTitle = null;
    target.tvStatus = null;
    target.tvClear = null;
    target.rvGrid1 = null;
    target.rvGrid2 = null;
    target.waveView1 = null;
    target.waveView2 = null;
    target.tvProgress1 = null;
    target.tvProgress2 = null;

    // Removing the listeners drops their reference to the activity held through target.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
