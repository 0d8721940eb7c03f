/*
 * Binds one row per PackageBeen with the app's name, its traffic figures formatted by
 * FileSizeUtil, and its icon. Which figures are shown depends on the Android version of the
 * device. The icon is looked up by package name through PackageManager at each bind.
 */
package com.qf.mobilebutler.ui.adapter;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.PackageBeen;
import com.qf.mobilebutler.utils.FileSizeUtil;

import java.util.List;

public class NetWorkStatsListAdapter extends BaseQuickAdapter<PackageBeen, BaseViewHolder> {
    public NetWorkStatsListAdapter(int layoutResId, @Nullable List<PackageBeen> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageBeen item) {
        helper.setText(R.id.tv_appName, item.getName());
        try {
            // On API 23 and later the day and month totals each get a labelled text view. Earlier
            // versions put only allSize, with no label, into the day view and do not set
            // tv_monSize.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                helper.setText(R.id.tv_daySize, "当日流量" + FileSizeUtil.getFileSize(item.daySize));
                helper.setText(R.id.tv_monSize, "当月流量" + FileSizeUtil.getFileSize(item.monSize));
            } else {
                helper.setText(R.id.tv_daySize, FileSizeUtil.getFileSize(item.allSize));
            }
            // For a package that is not installed, getApplicationIcon throws
            // NameNotFoundException; the row then shows the default icon.
            helper.setImageDrawable(R.id.img_appIcon, mContext.getPackageManager().getApplicationIcon(item.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            helper.setImageDrawable(R.id.img_appIcon, mContext.getPackageManager().getDefaultActivityIcon());
        }
    }
}
