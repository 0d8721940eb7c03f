package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.ui.activity.MusicActivity;
import com.qf.mobilebutler.utils.FileSizeUtil;

import java.io.File;
import java.util.List;

/**
 * Lists music files. The choose view shows the file size and each row's selection, which is read
 * from and written to the activity's clear set.
 */
public class MusicAdapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {
    private boolean isAllSeclet;
    public MusicAdapter(int layoutResId, @Nullable List<EssFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {

        final TextView chooseView = helper.getView(R.id.tv_choose);

        // Falls back to the last path segment when mFileName is null or empty.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.mFileName)?
                new File(item.getFilePath()).getName()
                :item.mFileName);
        helper.setText(R.id.tv_context, FileSizeUtil.getTime(item.fileTime)+"|"+(TextUtils.isEmpty(item.fileAuthor)?"unknown":item.fileAuthor));
        chooseView.setText(FileSizeUtil.getFileSize(item.fileSize));
        // Every bind sets the row from the activity's clear set, so a rebound row keeps its
        // file's state.
        chooseView.setSelected(activity.getClearList().contains(item));

        // Reads the state before flipping it: a row that was selected is removed from the
        // activity's set, otherwise it is added.
        chooseView.setOnClickListener(v -> {
            boolean selected = chooseView.isSelected();
            chooseView.setSelected(!selected);
            if (selected) {
                activity.removeClearFile(item);
            } else {
                activity.addClearFile(item);
            }
        });

    }

    /**
     * Rebinds every row, so all visible items show the activity's clear set.
     */
    public void setAllSeclet(boolean allSeclet) {
        isAllSeclet = allSeclet;
        notifyDataSetChanged();
    }

    public MusicActivity activity;
}
