/*
 * Plays a cooling animation: a view moves down one screen height and back in an endless loop. A
 * one-shot timer then stops the animation after 9 seconds and asks the host activity to show the
 * result screen. The animator and the timer's disposable are fields, so onDestroyView can cancel
 * both if the view is torn down before the timer fires. onAnimationFinish only stores a callback.
 */
package com.qf.mobilebutler.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseFragment;
import com.qf.mobilebutler.ui.activity.CoolActivity;
import com.qf.mobilebutler.utils.ZUiUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CoolFragment extends BaseFragment {
    @BindView(R.id.frame)
    LinearLayout frame;
    @BindView(R.id.view_san)
    View viewSan;
    private AnimationFinish animationFinish;
    private ObjectAnimator animator;
    private Disposable disposable;
    @BindView(R.id.tv_toast)
    TextView tvToast;

    public void onAnimationFinish(AnimationFinish animationFinish) {
        this.animationFinish = animationFinish;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cool;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(View view) {
        // Moves viewSan down one screen height and back, 4 seconds per cycle, forever.
        animator = ObjectAnimator.ofFloat(viewSan, "translationY", 0, ZUiUtils.getScreenHeight(), 0);
        animator.setDuration(4000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        // After 9 seconds, stops the endless animator and switches to the result screen. The cast
        // needs the host to be CoolActivity, and any exception is only printed.
        disposable = Flowable.timer(9000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                try {
                    animator.cancel();
                    ((CoolActivity) mActivity).showCoolResultFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Leaving before the 9 seconds stops the timer and the animator.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.dispose();
        animator.cancel();
    }

    public interface AnimationFinish {

        void onfinish();

    }
}
