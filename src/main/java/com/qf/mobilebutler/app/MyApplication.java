/*
 * Sets up the process once at startup and exposes the application through one static reference.
 * onCreate installs MultiDex, initialises UMConfigure for phone devices, stores the instance and
 * adds a disk log adapter. All three static getters return that same instance, which is still null
 * if they are called before onCreate runs.
 */
package com.qf.mobilebutler.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.utils.logger.TxtFormatStrategy;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        UMConfigure.init(this, "", "", UMConfigure.DEVICE_TYPE_PHONE, "");
        instance = this;
        initLogger();
    }

    /**
     * 初始化Log
     */
    private void initLogger() {
        // Log lines are tagged with the app name and written through TxtFormatStrategy, which is
        // built from the package name and the app name.
        Logger.addLogAdapter(new DiskLogAdapter(TxtFormatStrategy.newBuilder()
                .tag(getString(R.string.app_name))
                .build(getPackageName(),getString(R.string.app_name))));
    }
    public static MyApplication getContext() {
        return instance;
    }

    /**
     * 获得MyApplication实例
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
