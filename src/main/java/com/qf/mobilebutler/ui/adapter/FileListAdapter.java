/*
 * Binds one WXFile row: its name, date text, size shown on the pick label, and a cover chosen by
 * the file's extension. Pick state is kept on the item itself in isSelect. Each toggle calls the
 * owning WXFragment's upClearStatus, so the fragment field must be set before any click. A cover
 * is either a fixed type drawable or a Glide load of the file itself, with a type drawable as
 * placeholder.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.WXFile;
import com.qf.mobilebutler.ui.fragment.WXFragment;
import com.qf.mobilebutler.utils.ZFileTool;

import java.util.List;

public class FileListAdapter extends BaseQuickAdapter<WXFile, BaseViewHolder> {
    public WXFragment fragment;
    public FileListAdapter(@Nullable List<WXFile> data) {
        super(R.layout.item_file_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WXFile item) {
        helper.setText(R.id.tv_name, item.file.getName());
        helper.setText(R.id.tv_context, item.fileData);
        final TextView tv_choose = helper.getView(R.id.tv_choose);
        // The pick label also carries the size text, so it shows the size whether picked or not.
        tv_choose.setText(item.fileSize);
        // Taken from the item.
        tv_choose.setSelected(item.isSelect);
        //设置点击监听
        tv_choose.setOnClickListener(v -> {
            // The item flag is flipped before the fragment is told, so upClearStatus sees the new
            // value when it reads the items.
            item.isSelect = !item.isSelect;
            tv_choose.setSelected(item.isSelect);
            fragment.upClearStatus();
        });
        ImageView cover=helper.getView(R.id.img_cover);
        // The extension is lowercased so names such as "A.JPG" and "a.jpg" reach the same case.
        String ext=ZFileTool.getExtension(item.file.getName()).toLowerCase();
        // A load still running for the row's earlier file must not replace a fixed icon.
        Glide.with(mContext).clear(cover);
        switch (ext){
            case "doc":
            case "docx":
                cover.setImageResource(R.drawable.doc);
                break;
            case "ppt":
            case "pptx":
                cover.setImageResource(R.drawable.ppt);
                break;
            case "xls":
            case "xlsx":
                cover.setImageResource(R.drawable.xls);
                break;
            case "pdf":
                cover.setImageResource(R.drawable.pdf);
                break;
            case "zip":
                cover.setImageResource(R.drawable.zip);
                break;
            // For GIFs, images and videos, Glide loads the file's own path center-cropped. The
            // type drawable shows as placeholder until the load completes.
            case "gif":
                Glide.with(mContext)
                        .load(item.file.getAbsolutePath())
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.gif))
                        .into(cover);
                break;
            case "png":
            case "jpg":
            case "jpeg":
                Glide.with(mContext)
                        .load(item.file.getAbsolutePath())
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.png))
                        .into(cover);
                break;
            case "mp3":
                cover.setImageResource(R.drawable.mp3);
                break;
            // FLV and the other fixed-icon cases below get a static drawable with no Glide load,
            // which is why the clear above is needed.
            case "flv":
                cover.setImageResource(R.drawable.flv);
                break;
            case "avi":
                Glide.with(mContext)
                        .load(item.file.getAbsolutePath())
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.avi))
                        .into(cover);
                break;
            case "f4v":
            case "mp4":
                Glide.with(mContext)
                        .load(item.file.getAbsolutePath())
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.movie))
                        .into(cover);
                break;
            case "wav":
                cover.setImageResource(R.drawable.wav);
                break;
            case "exe":
                cover.setImageResource(R.drawable.exe);
                break;
            // Unmatched extensions fall here. A file whose name ends with "_cover" is loaded as an
            // image with the png placeholder, and any other file gets the generic documents icon.
            default:
                if(!item.file.getName().endsWith("_cover")){
                    cover.setImageResource(R.drawable.documents);
                }else{
                    Glide.with(mContext)
                            .load(item.file.getAbsolutePath())
                            .apply(new RequestOptions().centerCrop().placeholder(R.drawable.png))
                            .into(cover);
                }
        }
    }

}
