/*
 * Shows per-app network usage in a list, for Wi-Fi when the type argument is "Wifi" and for the
 * other kind of traffic otherwise. initView calls getBundle, which reads the type, gets the view
 * model and runs initData. initData installs the adapter and, if reading network history is not
 * allowed, opens a dialog that sends the user to the usage access settings screen.
 * onActivityResult reopens that dialog on each return until access is granted. onResume loads data
 * through getPackageData and getLocalData only when both checks in hasPermissions pass and the
 * list is still empty.
 */
package com.qf.mobilebutler.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.app.MyApplication;
import com.qf.mobilebutler.base.BaseFragment;
import com.qf.mobilebutler.core.NetWorkViewModel;
import com.qf.mobilebutler.ui.adapter.NetWorkStatsListAdapter;
import com.qf.mobilebutler.utils.ZPermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class NetWorkStatsFragment extends BaseFragment {


    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Bundle key written by newInstance and read back by getBundle.
     */
    private static final String ARG_TYPE = "param1";
    private NetWorkStatsListAdapter adapter;
    private String mType;
    private NetWorkViewModel netWorkViewModel;

    /**
     * The type goes into the arguments so it is still there when the fragment is recreated. "Wifi"
     * selects Wi-Fi data in getData, and any other value or null does not.
     */
    public static NetWorkStatsFragment newInstance(String type) {
        NetWorkStatsFragment fragment = new NetWorkStatsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after the views are bound, because initData sets the adapter on recycle.
     * ViewModelProviders.of(this) scopes the view model to this fragment.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString(ARG_TYPE);
        }
        netWorkViewModel = ViewModelProviders.of(this).get(NetWorkViewModel.class);

        initData();
    }

    @SuppressLint("CheckResult")
    protected void initData() {
        // Picks the row layout by API level: item_networkstats23 on Android 6.0 (M) and above,
        // item_networkstats below. The adapter starts with null data, so getData() stays empty
        // until getData delivers a list, and onResume tests exactly that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            adapter = new NetWorkStatsListAdapter(R.layout.item_networkstats23, null);
        } else {
            adapter = new NetWorkStatsListAdapter(R.layout.item_networkstats, null);
        }
        recycle.setAdapter(adapter);

        // hasPermissions checks READ_PHONE_STATE again on every onResume, so loading waits until
        // it is granted.
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // 必须申请
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(isGrant -> {
                }
        );
        //如果没有权限，去申请权限
        if (!ZPermissionUtil.hasPermissionToReadNetworkHistory(getContext())) {
            openPermissionDialog(mActivity);
        }
    }

    /**
     * Shows the loading view until the package data emits. The observer is bound to this fragment
     * as lifecycle owner and is registered before getLocalData starts the load.
     */
    private void getData() {
        showLoading();
        netWorkViewModel.getPackageData().observe(this, appInfos -> {
            hideLoading();
            // A null or empty result shows the empty view and hides the list. The adapter keeps
            // whatever it held before. A later result with data shows the list again.
            if (appInfos == null || appInfos.size() == 0) {

                llEmpty.setVisibility(View.VISIBLE);
                recycle.setVisibility(View.GONE);
                return;
            }
            llEmpty.setVisibility(View.GONE);
            recycle.setVisibility(View.VISIBLE);
            adapter.setNewData(appInfos);
        });
        // Comparing against the literal makes a null mType read as not Wi-Fi.
        netWorkViewModel.getLocalData(getContext(), "Wifi".equals(mType));

    }

    @Override
    protected void initView(View view) {

        getBundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        //有权限且列表为空时加载数据
        if (hasPermissions()) {
            if (adapter !=null && adapter.getData().isEmpty()) {
                getData();
            }
        }

    }


    /**
     * Both must hold: the network history check in ZPermissionUtil and the runtime
     * READ_PHONE_STATE check through its singleton.
     */
    private boolean hasPermissions() {
        return ZPermissionUtil.hasPermissionToReadNetworkHistory(getContext()) &&
                ZPermissionUtil.getInstance().isPermissions(mActivity, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Confirm starts a watcher on the usage-stats app op on API 19 (KITKAT) and above, then opens
     * the usage access settings screen. Cancel only dismisses the dialog, so the list stays
     * unloaded until a later resume finds the permissions.
     */
    private void openPermissionDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请打开用户使用权限");
        builder.setMessage("确定打开");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The watcher keeps running while usage access is not allowed. It unregisters
                // itself once access is allowed.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, MyApplication.getContext().getPackageName(), new AppOpsManager.OnOpChangedListener() {

                        @Override
                        @TargetApi(Build.VERSION_CODES.M)
                        public void onOpChanged(String op, String packageName) {
                            // Reads the current mode for this app's own uid and package. Any mode
                            // other than MODE_ALLOWED keeps the watcher registered.
                            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), mActivity.getPackageName());
                            if (mode != AppOpsManager.MODE_ALLOWED) {
                                return;
                            }
                            appOpsManager.stopWatchingMode(this);
                        }
                    });
                }
                //访问使用情况访问界面
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                // Request code 1111 is what onActivityResult matches to recognise the return from
                // settings.
                startActivityForResult(intent, 1111);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果没有权限，去申请权限
        if (requestCode == 1111 && !ZPermissionUtil.hasPermissionToReadNetworkHistory(getContext())) {
            openPermissionDialog(mActivity);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout handed to BaseFragment; it must contain the recycle and ll_empty views for the
        // bindings above.
        return R.layout.fragment_network_states;
    }


}
