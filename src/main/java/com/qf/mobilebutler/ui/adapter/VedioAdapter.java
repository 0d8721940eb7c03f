/*
 * Lists video files with a cover, name, time and size. Selection is kept in the fragment's clear
 * set: it is read at each bind and changed by taps on the size view. A tap elsewhere on the row
 * opens the file in an app that handles its MIME type. The fragment field is used in every bind,
 * so it must be assigned first.
 */
package com.qf.mobilebutler.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.ui.fragment.TakeVedioFragment;
import com.qf.mobilebutler.utils.FileSizeUtil;

import java.io.File;
import java.util.List;

public class VedioAdapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {
    private boolean isAllSeclet;
    public VedioAdapter(int layoutResId, @Nullable List<EssFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EssFile item) {
        // Writes one error-level log line per bind, so scrolling logs every row that is shown.
        Log.e("qiqiqi", "convert===="+item.toString());
        final ImageView coverView = helper.getView(R.id.img_cover);
        final TextView chooseView = helper.getView(R.id.tv_choose);

        // With asBitmap, Glide decodes a still image from the video path for the cover, cropped to
        // fill.
        Glide.with(mContext).asBitmap()
                .load(item.getFilePath()).apply(new RequestOptions().centerCrop())
                .into(coverView);

        // mFileName is used as it is, so an empty name shows an empty title.
        helper.setText(R.id.tv_name,item.mFileName);
        helper.setText(R.id.tv_context, FileSizeUtil.getTime(item.fileTime));
        chooseView.setText(FileSizeUtil.getFileSize(item.fileSize));
        // Every bind sets the row from the fragment's clear set.
        chooseView.setSelected(fragment.getClearList().contains(item));

        // 选中状态切换
        chooseView.setOnClickListener(view->{
            boolean selected = chooseView.isSelected();
            chooseView.setSelected(!selected);
            if (selected) {
                fragment.removeClearFile(item);
            } else {
                fragment.addClearFile(item);
            }
        });

        // 条目点击：打开视频文件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(item.getAbsolutePath())),item.getMimeType());
                try {
                    // startActivity can throw, for example ActivityNotFoundException when no app
                    // handles the type. The catch prints the error and the tap does nothing.
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Rebinds every row, so all visible items show the fragment's clear set.
     */
    public void setAllSeclet(boolean allSeclet) {
        isAllSeclet = allSeclet;
        notifyDataSetChanged();
    }

    public TakeVedioFragment fragment;
}
