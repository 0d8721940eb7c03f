package com.qf.mobilebutler.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.qf.mobilebutler.Interface.IBatteryListener;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.broadcast.BatteryInfoReceiver;

/**
 * 电池优化: the level, the charging state and the time text that BatteryInfoReceiver computes.
 * The receiver and IBatteryListener are registered only while the screen is shown.
 */
public class BatteryActivity extends BaseActivity {
    private TextView tvPercent;
    private TextView tvStatus;
    private TextView tvTime;
    private BatteryInfoReceiver batteryInfoReceiver;
    private IBatteryListener batteryListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("电池优化");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvPercent = findViewById(R.id.tv_percent);
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
        batteryInfoReceiver = new BatteryInfoReceiver();
        batteryInfoReceiver.setBatteryInfoInterface(instance -> {
            tvPercent.setText(instance.getPercent() + "%");
            showCharge(instance.getStatus());
            tvTime.setText(instance.getTime());
        });
        batteryListener = new IBatteryListener(this);
        batteryListener.addISystemListener(new IBatteryListener.OnBatteryListener() {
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

    private void showCharge(boolean isCharge) {
        tvStatus.setText(isCharge ? "正在充电" : "未充电");
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        batteryListener.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(batteryInfoReceiver);
        batteryListener.stop();
    }
}
