/*
 * Binds one row per CacheListItem, showing its icon, name, APK file size and cache size, with a
 * select checkbox. Tapping the checkbox flips the item's isSelect and asks the owning
 * AdminApkActivity to refresh its clear state. Tapping anywhere else on the row opens the system
 * app-details settings page for that package.
 */
package com.qf.mobilebutler.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.CacheListItem;
import com.qf.mobilebutler.ui.activity.AdminApkActivity;
import com.qf.mobilebutler.utils.FileSizeUtil;

import java.io.File;
import java.util.List;

public class ApkInfoAdapter extends BaseQuickAdapter<CacheListItem, BaseViewHolder> {


    public ApkInfoAdapter(int layoutResId, @Nullable List<CacheListItem> data) {
        super(layoutResId, data);
    }
    /**
     * Must be assigned before any checkbox is tapped, because the click handler calls
     * upClearStatus on it.
     */
    public AdminApkActivity activity;
    @Override
    protected void convert(BaseViewHolder helper, CacheListItem item) {
        helper.setImageDrawable(R.id.img_icon, item.mIcon);
        helper.setText(R.id.tv_name, item.appName);
        // The app size is the length of the file at apkPath. File.length returns 0 for a missing
        // file, so such a row shows a zero app size.
        helper.setText(R.id.tv_version, "应用："+FileSizeUtil.getFileSize(new File(item.apkPath).length())+" 缓存："+FileSizeUtil.getFileSize(item.mCacheSize));

        ImageView view = helper.getView(R.id.img_choose);
        view.setSelected(item.isSelect);
        helper.getView(R.id.img_choose).setOnClickListener(v->{
            // The flag lives on the item, so the toggled state comes back when a recycled row is
            // rebound.
            item.isSelect = !item.isSelect;
            view.setSelected(item.isSelect);
            activity.upClearStatus();
        });
        helper.itemView.setOnClickListener(v->{

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI tells the settings screen which app's details page to open.
            intent.setData(Uri.parse("package:" + item.mPackageName));
            mContext.startActivity(intent);


        });
    }
}
