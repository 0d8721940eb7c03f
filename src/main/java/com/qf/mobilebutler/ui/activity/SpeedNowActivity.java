/*
 * Shows an optimisation screen that walks through three timed stages, each driving a status label,
 * a spinning icon and the shared wave and percentage readout. initView starts a spin on the main
 * icon, loads the installed app list and launches the first stage. Each stage's onComplete marks
 * its icon done and starts the next, so the stages run in order one, two, three. Progress counts
 * steps out of total, which is the app count plus ten: eight steps for stage one, two for stage
 * two and one per app for stage three.
 */
package com.qf.mobilebutler.ui.activity;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.utils.ZAppTool;
import com.qf.mobilebutler.utils.ZUiUtils;
import com.qf.mobilebutler.widget.IWaveView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SpeedNowActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_speed)
    ImageView ivSpeed;
    @BindView(R.id.tv_speed_progress)
    TextView tvSpeedProgress;
    @BindView(R.id.tv_system_protect)
    TextView tvSystemProtect;
    @BindView(R.id.tv_clean_speed)
    TextView tvCleanSpeed;
    @BindView(R.id.tv_safety_protection)
    TextView tvSafetyProtection;
    @BindView(R.id.iv_system_protect)
    ImageView ivSystemProtect;
    @BindView(R.id.iv_clean_speed)
    ImageView ivCleanSpeed;
    @BindView(R.id.iv_safety_protection)
    ImageView ivSafetyProtection;
    @BindView(R.id.wave_speed)
    IWaveView waveSpeed;
    /**
     * Labels for the first stage, read in initView; index i is shown on tick i, so the array needs
     * at least eight entries.
     */
    private String[] system_protect_string;
    private Animation rotate;
    /**
     * Step count for the whole run, set to the app count plus ten; it is the divisor of every
     * progress value.
     */
    private int total;
    private List<ZAppTool.AppInfo> appInfos;
    private String[] clean_speed_string;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_now;
    }

    @Override
    protected void initView() {
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloWhite));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.coloWhite));
        tvTitle.setText("优化");
        system_protect_string = getResources().getStringArray(R.array.system_protect_string);
        clean_speed_string = new String[]{"加速中", "优化完成"};
        // Each view spins around its own centre. One turn takes 500 ms and repeats until
        // clearAnimation is called.
        rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setFillAfter(true);
        ivSpeed.setAnimation(rotate);
        ivSpeed.startAnimation(rotate);
        // The app list both sizes the third stage and supplies its labels, so it must be read
        // before total is computed and before any stage starts.
        appInfos = ZAppTool.getAllAppsInfo(this);
        total = appInfos.size()+10;
        submitCountDown1();
    }

    /***
     * 系统
     */
    private void submitCountDown1() {
        ivSystemProtect.setImageResource(R.drawable.ic_scan_loading);
        ivSystemProtect.setAnimation(rotate);
        ivSystemProtect.startAnimation(rotate);
        // Emits 0 to 7 at 300 ms spacing, the first at once, then completes; observeOn moves each
        // value and the completion onto the main thread so views can be touched.
        Flowable.interval(0, 300, TimeUnit.MILLISECONDS).distinct().limit(8).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        // A null field means the bound views have been cleared (the binding's
                        // unbind sets them to null), so the subscriber disposes itself and stops
                        // updating.
                        if (tvSystemProtect != null) {
                            tvSystemProtect.setText(system_protect_string[aLong.intValue()]);
                            waveSpeed.setProgress((float) aLong / total);
                            // Integer percent, truncated: with 20 apps total is 30, so tick 7
                            // shows 7 * 100 / 30 = 23%.
                            tvSpeedProgress.setText((aLong * 100l) / total+"%");
                        } else {
                            dispose();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        ivSystemProtect.clearAnimation();
                        ivSystemProtect.setImageResource(R.drawable.ic_select_cb);
                        submitCountDown2();
                    }
                });
    }

    /***
     * 加速
     */
    private void submitCountDown2() {
        ivCleanSpeed.setImageResource(R.drawable.ic_scan_loading);
        ivCleanSpeed.setAnimation(rotate);
        ivCleanSpeed.startAnimation(rotate);
        // Two ticks, 0 and 1, each choosing one of the two labels in clean_speed_string.
        Flowable.interval(0, 300, TimeUnit.MILLISECONDS).distinct().limit(2).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<Long>() {

                    @Override
                    public void onNext(Long aLong) {
                        if (tvCleanSpeed != null) {
                            tvCleanSpeed.setText(clean_speed_string[aLong.intValue()]);
                            // Offset by the eight steps of the first stage: with total 30, tick 1
                            // gives 9 / 30 on the wave and 30% as text.
                            waveSpeed.setProgress((float) (aLong + 8)/ total);
                            tvSpeedProgress.setText(((aLong + 8l) * 100l) / total+"%");
                        } else {
                            dispose();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        ivCleanSpeed.clearAnimation();
                        ivCleanSpeed.setImageResource(R.drawable.ic_select_cb);
                        submitCountDown3();
                    }
                });
    }

    /***
     * 安全
     */
    private void submitCountDown3() {
        ivSafetyProtection.setImageResource(R.drawable.ic_scan_loading);
        ivSafetyProtection.setAnimation(rotate);
        ivSafetyProtection.startAnimation(rotate);
        // One tick per installed app at 250 ms spacing. With an empty list limit(0) emits nothing,
        // so onComplete runs at once and the screen jumps to finished.
        Flowable.interval(0, 250, TimeUnit.MILLISECONDS).distinct().limit(appInfos.size()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSubscriber<Long>() {

                    @Override
                    public void onNext(Long aLong) {

                        if (tvSafetyProtection != null) {
                            // Shows the name of the app at this tick's index; ticks never exceed
                            // size - 1, so the index stays in range.
                            tvSafetyProtection.setText(appInfos.get(aLong.intValue()).getName());
                            // Offset by the ten steps of the first two stages: with 20 apps and
                            // total 30, the last tick, 19, reaches 29 / 30 and 96%.
                            waveSpeed.setProgress((float) (aLong + 10)/ total);
                            tvSpeedProgress.setText(((aLong + 10l) * 100l) / total+"%");
                        } else {
                            dispose();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        // Sets the wave to full and replaces the percentage with the finish text,
                        // then stops the spin on both the stage icon and the main icon.
                        waveSpeed.setProgress(1);
                        tvSpeedProgress.setText(R.string.optimize_finish);
                        tvSafetyProtection.setText(R.string.optimize_finish);
                        ivSafetyProtection.clearAnimation();
                        ivSafetyProtection.setImageResource(R.drawable.ic_select_cb);
                        ivSpeed.clearAnimation();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
