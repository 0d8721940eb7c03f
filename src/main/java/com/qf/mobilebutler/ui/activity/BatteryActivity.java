/*
 * Shows the battery level, charging state and remaining-time text. BatteryInfoReceiver pushes all
 * three through its callback on each battery broadcast, while IBatteryListener only updates the
 * charging text from its powerConnected callback. Both write the same status view, so the latest
 * call wins.
 */
package com.qf.mobilebutler.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.Interface.IBatteryListener;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.broadcast.BatteryInfoReceiver;

/**
 * 电池优化: the level, the charging state and the time text that BatteryInfoReceiver computes.
 * The receiver and IBatteryListener are registered only while the screen is shown.
 */
public class BatteryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Created in initView and registered only between onResume and onPause.
     */
    private BatteryInfoReceiver batteryInfoReceiver;
    private IBatteryListener batteryListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery;
    }

    @Override
    protected void initView() {
        tvTitle.setText("电池优化");
        batteryInfoReceiver = new BatteryInfoReceiver();
        batteryInfoReceiver.setBatteryInfoInterface(instance -> {
            // The percent is shown as given with a % appended; for example, 57 becomes 57%.
            tvPercent.setText(instance.getPercent() + "%");
            showCharge(instance.getStatus());
            tvTime.setText(instance.getTime());
        });
        batteryListener = new IBatteryListener(this);
        batteryListener.setOnBatteryListener(new IBatteryListener.OnBatteryListener() {
            @Override
            public void getBattery(int power) {
                // 电量以 BatteryInfoReceiver 按 scale 算出的百分比显示
            }

            @Override
            public void powerConnected(boolean isCharge) {
                showCharge(isCharge);
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void showCharge(boolean isCharge) {
        tvStatus.setText(isCharge ? "正在充电" : "未充电");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once, and
        // the screen fills on each resume.
        registerReceiver(batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        batteryListener.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must pair with the registration in onResume, since unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(batteryInfoReceiver);
        batteryListener.stop();
    }
}
