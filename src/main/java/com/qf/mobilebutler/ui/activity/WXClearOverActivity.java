/*
 * Shows the result of a WeChat cleanup, driven by the boolean extra "over". When it is true, the
 * finished title and message appear at once. When it is false, a timer ticks every 100 ms for 21
 * values and drains the wave view over about two seconds. On the last tick it switches to the
 * finished state. When the key is absent, only the 清理结果 title is shown.
 */
package com.qf.mobilebutler.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.widget.waveview.WaveView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WXClearOverActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.tv_over)
    TextView tvOver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxclear_over;
    }

    @Override
    protected void initView() {
        tvTitle.setText("清理结果");

        // getExtras returns null when the launching intent has no extras. The containsKey call
        // below therefore needs the caller to supply at least one extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("over")) {
            if (bundle.getBoolean("over")) {
                tvTitle.setText("清理完成");
                // Only this branch sets the message text. The timed branch shows tv_over with
                // whatever text the layout gives it.
                tvOver.setText("已经很干净啦~");
                tvOver.setVisibility(View.VISIBLE);
            } else {
                time();
            }
        }

    }

    /**
     * Set in onSubscribe and used by onNext to stop the timer on its last value.
     */
    private Disposable disposable;

    private void time() {
        // interval emits 0, 1, 2, … on a background scheduler. take(21) keeps 0 through 20, and
        // observeOn delivers each value on the main thread so the views can be updated.
        Observable.interval(100, TimeUnit.MILLISECONDS).take(21).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long value) {
                // Progress is 100 - value * 5: 0 gives 100, 10 gives 50, 20 gives 0.
                waveView.setProgress((int) (100 - value * 5));
                // 20 is the last value take lets through, so the finished state is applied exactly
                // once. Disposing here only ends a stream that was about to complete.
                if (value == 20){
                    disposable.dispose();
                    tvTitle.setText("清理完成");
                    tvOver.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
