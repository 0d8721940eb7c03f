/*
 * Binds one EssFile row in FilesFragment's list: an icon from the extension or a folder icon, the
 * name, a "time|author" line, and the size on the pick label. Pick state comes from the fragment's
 * clear set and changes through addClearFile and removeClearFile, so the fragment field must be
 * set before binding. Tapping the row hands the file to FileUtil.openFile.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.loader.FileUtil;
import com.qf.mobilebutler.ui.fragment.FilesFragment;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZFileTool;

import java.io.File;
import java.util.List;

public class FileTypeAdapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {
    /**
     * Must be assigned before rows bind, since convert reads its clear set and sends pick clicks
     * to it.
     */
    public FilesFragment fragment;
    private boolean isAllSeclet;
    public FileTypeAdapter(int layoutResId, @Nullable List<EssFile> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        ImageView img_cover=helper.getView(R.id.img_cover);
        String ext=ZFileTool.getExtension(item.getName()).toLowerCase();
        switch (ext){
            case "doc":
            case "docx":
                img_cover.setImageResource(R.drawable.doc);
                break;
            case "ppt":
            case "pptx":
                img_cover.setImageResource(R.drawable.ppt);
                break;
            case "xls":
            case "xlsx":
                img_cover.setImageResource(R.drawable.xls);
                break;
            case "pdf":
                img_cover.setImageResource(R.drawable.pdf);
                break;
            // Archive extensions zip, tar and tgz share one icon.
            case "zip":
            case "tar":
            case "tgz":
                img_cover.setImageResource(R.drawable.zip);
                break;
            default:
                // The folder check only applies to unmatched extensions, so a directory whose name
                // ends in ".zip" gets the zip icon.
                if(item.isDirectory()){
                    img_cover.setImageResource(R.drawable.folder);
                }else{
                    img_cover.setImageResource(R.drawable.documents);
                }
                break;
        }
        final TextView tv_choose = helper.getView(R.id.tv_choose);

        // TextUtils.isEmpty is true for both null and "", so either case falls back to the last
        // segment of the file path.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.mFileName)?new File(item.getFilePath()).getName():item.mFileName);
        // For example, a file with no author shows its formatted time followed by "|unknown".
        helper.setText(R.id.tv_context, FileSizeUtil.getTime(item.fileTime)+"|"+(TextUtils.isEmpty(item.fileAuthor)?"unknown":item.fileAuthor));
        tv_choose.setText(FileSizeUtil.getFileSize(item.fileSize));
        // Every bind sets the label from the fragment's clear set, so a rebound row keeps its
        // file's state.
        tv_choose.setSelected(fragment.getClearList().contains(item));
        //设置点击监听
        tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read before it is flipped, so a label that was picked removes the
                // file and one that was unpicked adds it.
                boolean seclect=tv_choose.isSelected();
                tv_choose.setSelected(!seclect);
                if(seclect){
                    fragment.removeClearFile(item);
                }else{
                    fragment.addClearFile(item);
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap acts on the file itself and leaves the pick state alone.
                FileUtil.openFile(mContext,item.getFile());
            }
        });
    }

    /**
     * Rebinds every row. The fragment's clear set is left for callers to update.
     */
    public void setAllSeclet(boolean isSeclect){
        this.isAllSeclet=isSeclect;
        notifyDataSetChanged();
    }

}
