/*
 * Binds one APK file per row, reading its icon, name, version and package from the archive at the
 * item's path through ZAppTool, with its size formatted by FileSizeUtil. The size label doubles as
 * a pick toggle. Its state lives in the owning FileApkActivity's clear set and changes through
 * addClearFile and removeClearFile, so the activity field must be set before the first bind.
 * Tapping the row opens the system uninstall screen when the app is installed, and the package
 * installer for the file when it is not.
 */
package com.qf.mobilebutler.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.ui.activity.FileApkActivity;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZAppTool;

import java.io.File;
import java.util.List;

public class FileApkAdapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {
    /**
     * Must be assigned before rows bind. convert reads its clear set, forwards pick clicks to it
     * and uses it to start the uninstall and install intents.
     */
    public FileApkActivity activity;
    /**
     * The state last given by setAllSeclet, which rebinds; each bind reads the row's state from
     * the activity's clear set.
     */
    private boolean isAllSeclect;

    public FileApkAdapter(int layoutResId, @Nullable List<EssFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        TextView sizeView=helper.getView(R.id.tv_size);

        helper.setImageDrawable(R.id.img_icon, ZAppTool.getApkIcon(mContext,item.getFilePath()));
        // An installed app takes its name from the installed package, while an uninstalled one
        // takes its name from the archive itself through getUnInAppName.
        if(ZAppTool.checkAppInstalled(mContext,item.getFilePath())){
            helper.setText(R.id.tv_name, ZAppTool.getAppName(mContext,item.getFilePath()));
        }else{
            helper.setText(R.id.tv_name, ZAppTool.getUnInAppName(mContext,item.getFilePath()));
        }
        // The version label is the fixed prefix followed by the version name read from the APK
        // file.
        helper.setText(R.id.tv_version, "版本："+ZAppTool.getVersionName(mContext,item.getFilePath()));
        sizeView.setText(FileSizeUtil.getFileSize(item.fileSize));

        // Every bind sets the label from the activity's clear set, so a rebound row keeps its
        // file's state.
        sizeView.setSelected(activity.getClearList().contains(item));
        sizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read before it is flipped, so a label that was picked (true)
                // removes the file from the clear set and one that was unpicked adds it.
                boolean seclect=sizeView.isSelected();
                sizeView.setSelected(!seclect);
                if(seclect){
                    activity.removeClearFile(item);
                }else{
                    activity.addClearFile(item);
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The installed check runs again at click time, so the action follows the app's
                // state when tapped rather than when the row was bound.
                if(ZAppTool.checkAppInstalled(mContext,item.getFilePath())){
                    // ACTION_DELETE targets an app through a "package:" URI, built here from the
                    // package name read out of the APK file.
                    Uri packageUri = Uri.parse("package:" + ZAppTool.getUnPackageName(mContext,item.getFilePath()));
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    intent.setData(packageUri);
                    // The flag lets the intent start even when the starting context is not in a
                    // task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }else{
                    File file=new File(item.getFilePath());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //适配安卓7.0，利用FileProvider生成访问路径
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri apkUri = FileProvider.getUriForFile(mContext, "com.qf.mobilebutler.provider", file);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        // Below API 24 a plain file URI is still accepted by the installer.
                        intent.setDataAndType(Uri.fromFile(file),
                                "application/vnd.android.package-archive");
                    }
                    activity.startActivity(intent);
                }

            }
        });
    }
    /**
     * Rebinds all rows. The activity's clear set is not touched here, so callers update it
     * themselves.
     */
    public void setAllSeclet(boolean isSeclect){
        this.isAllSeclect=isSeclect;
        notifyDataSetChanged();
    }

}
