/*
 * Lists apps with their app, data and cache sizes, fed one item at a time from AppSizeVM's
 * LiveData once usage access is granted. The adapter is given this activity. upClearStatus totals
 * the items whose isSelect is set into the uninstall button, and a click on that button opens the
 * system uninstall screen once for each of those apps.
 */
package com.qf.mobilebutler.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.core.AppSizeVM;
import com.qf.mobilebutler.core.bean.CacheListItem;
import com.qf.mobilebutler.ui.adapter.ApkInfoAdapter;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZPermissionUtil;

/**
 * 应用管理: the installed non-system apps with their sizes. The action asks the system to uninstall
 * the selected apps.
 */
public class AdminApkActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    private ApkInfoAdapter apkInfoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_apk;
    }

    @Override
    protected void initView() {
        tvTitle.setText("应用管理");
        apkInfoAdapter = new ApkInfoAdapter(R.layout.item_apk_info, null);
        apkInfoAdapter.activity = this;
        recycle.setAdapter(apkInfoAdapter);
        // App sizes are read only once usage access is granted. Otherwise the user is sent to the
        // usage-access settings, and onActivityResult reads them on coming back.
        if (!ZPermissionUtil.hasPermissionToReadNetworkHistory(this)) {
            // 1111 is the request code that onActivityResult checks for.
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1111);
        } else {
            getAppSize();
        }
        // Runs before any item has arrived, so the button starts grey and shows no size.
        upClearStatus();
    }

    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // Each ticked app gets its own ACTION_DELETE intent for its package, so several
                // ticked apps open several uninstall prompts in a row. The list itself is not
                // changed here.
                for (CacheListItem item : apkInfoAdapter.getData()) {
                    if (item.isSelect) {
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(Uri.parse("package:" + item.mPackageName));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Access is checked again because the user may come back from settings without granting
        // it; in that case the list stays empty.
        if (requestCode == 1111 && ZPermissionUtil.hasPermissionToReadNetworkHistory(this)) {
            getAppSize();
        }
    }

    private void getAppSize() {
        // Each emitted item is appended and only the new last row is announced; for example, the
        // third item lands at index 2. The button is not re-totalled here.
        ViewModelProviders.of(this).get(AppSizeVM.class).getLiveData(this).observe(this, item -> {
            apkInfoAdapter.getData().add(item);
            apkInfoAdapter.notifyItemInserted(apkInfoAdapter.getData().size() - 1);
        });
    }

    /**
     * Shows on the action what the selected apps take in all (app, data and cache); grey with no
     * size while that is 0.
     */
    public void upClearStatus() {
        long size = 0;
        for (CacheListItem item : apkInfoAdapter.getData()) {
            if (item.isSelect) {
                // Example: a ticked item with apkSize 30, dataSize 5 and mCacheSize 2 adds 37 to
                // the total.
                size += item.apkSize + item.dataSize + item.mCacheSize;
            }
        }
        if (size > 0) {
            tvClear.setText("卸载（" + FileSizeUtil.getFileSize(size) + "）");
            tvClear.setBackgroundColor(getResources().getColor(R.color.biue));
        } else {
            tvClear.setText("卸载");
            tvClear.setBackgroundColor(getResources().getColor(R.color.huise10));
        }
    }
}
