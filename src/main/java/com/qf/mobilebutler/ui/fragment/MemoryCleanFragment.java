/*
 * Lists the installed apps that have a running process, and can end background processes.
 * showRunningApps rebuilds the static Const.mAppProcessInfos in place, the same list the adapter
 * was given, then refreshes the view. clean kills the processes first and reads the list again
 * only when the animation dialog closes. initView must run before either, since it sets
 * activityManager and adapter.
 */
package com.qf.mobilebutler.ui.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseFragment;
import com.qf.mobilebutler.core.bean.AppProcessInfo;
import com.qf.mobilebutler.ui.adapter.ApkTitleAdapter;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.widget.AnimationDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存加速: lists the running apps in Const.mAppProcessInfos; cleaning ends their background
 * processes under AnimationDialog, and the list is read again when the dialog closes.
 */
public class MemoryCleanFragment extends BaseFragment {
    @BindView(R.id.rv_memory)
    RecyclerView rvMemory;
    private ActivityManager activityManager;
    private ApkTitleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_memory_clean;
    }

    @Override
    protected void initView(View view) {
        // Set before showRunningApps below, which reads it through getRunningProcesses.
        activityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
        rvMemory.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter holds the static list itself, so refilling that list and notifying is
        // enough; no new adapter is needed.
        adapter = new ApkTitleAdapter(Const.mAppProcessInfos);
        rvMemory.setAdapter(adapter);
        showRunningApps();
    }

    @OnClick({R.id.tv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                clean();
                break;
        }
    }

    /**
     * The running processes; the system gives null when there are none.
     */
    private List<ActivityManager.RunningAppProcessInfo> getRunningProcesses() {
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        return processes == null ? new ArrayList<>() : processes;
    }

    /**
     * One row per running process whose name is an installed app's package.
     */
    private void showRunningApps() {
        PackageManager pm = mActivity.getPackageManager();
        // Clearing first stops rows from an earlier read from staying on screen.
        Const.mAppProcessInfos.clear();
        for (ActivityManager.RunningAppProcessInfo process : getRunningProcesses()) {
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(process.processName, 0);
                AppProcessInfo appProcessInfo = new AppProcessInfo();
                appProcessInfo.appName = applicationInfo.loadLabel(pm).toString();
                appProcessInfo.icon = applicationInfo.loadIcon(pm);
                Const.mAppProcessInfos.add(appProcessInfo);
            } catch (PackageManager.NameNotFoundException e) {
                // 没有对应应用的进程不列出
            }
        }
        // One full refresh after the loop, not one per row.
        adapter.notifyDataSetChanged();
    }

    private void clean() {
        // Works from a fresh system read, not from the rows shown, so processes with no installed
        // app are also passed in.
        for (ActivityManager.RunningAppProcessInfo process : getRunningProcesses()) {
            activityManager.killBackgroundProcesses(process.processName);
        }
        AnimationDialog animationDialog = new AnimationDialog(mActivity);
        // The rows update only when the dialog is dismissed, so the list shows the result after
        // the animation ends.
        animationDialog.setOnDismissListener(dialog -> showRunningApps());
        animationDialog.show();
    }
}
