/*
 * Shows one group of APK files per row. A header gives the group's install status and file count,
 * and a nested list of FileApkAdapter rows shows the group's files. A header toggle picks or
 * unpicks the whole group in the owning FileApkActivity's clear set. The activity field must be
 * set before binding, because it is passed down to each child adapter.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.ApkPackage;
import com.qf.mobilebutler.ui.activity.FileApkActivity;

import java.util.List;

public class FileApkPackageAdapter extends BaseQuickAdapter<ApkPackage, BaseViewHolder> {
    public FileApkActivity activity;
    public FileApkPackageAdapter(int layoutResId, @Nullable List<ApkPackage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApkPackage item) {
        StringBuilder stringBuilder=new StringBuilder();
        if(item.isInstanll){
            stringBuilder.append("已安装（");
        }else{
            stringBuilder.append("未安装（");
        }
        // For example, an installed group holding 3 files gets the label "已安装（3）".
        stringBuilder.append(item.apkInstalleds.size())
                .append("）");
        helper.setText(R.id.tv_time,stringBuilder.toString());
        final TextView tv_choose_all=helper.getView(R.id.tv_choose_all);
        // The header shows picked when every file of the group is in the activity's clear set.
        tv_choose_all.setSelected(!item.apkInstalleds.isEmpty()&&activity.getClearList().containsAll(item.apkInstalleds));
        RecyclerView recyclerView=helper.getView(R.id.recycle);
        // A new child adapter is built on every bind; its rows read the activity's clear set.
        final FileApkAdapter fileApkAdapter=new FileApkAdapter(R.layout.item_apk_title2,item.apkInstalleds);
        fileApkAdapter.activity=activity;
        recyclerView.setAdapter(fileApkAdapter);

        tv_choose_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean seclect=tv_choose_all.isSelected();
                tv_choose_all.setSelected(!seclect);
                // setAllSeclet only asks for a rebind, and RecyclerView runs that rebind on a
                // later layout pass after the clear set below has been changed. The child labels
                // therefore show the new state.
                fileApkAdapter.setAllSeclet(!seclect);
                // seclect holds the state before the flip, so a header that was picked removes all
                // the group's files and one that was unpicked adds them all.
                if(seclect){
                    activity.removeClearList(item.apkInstalleds);
                }else{
                    activity.addClearList(item.apkInstalleds);
                }
            }
        });
    }
}
