/*
 * Binds one row per EssFile, showing its name, date, size and an icon chosen by lowercase
 * extension. Image and GIF files get a Glide thumbnail of the file itself. Other known types get a
 * fixed drawable, and anything else gets a folder or generic document icon. Tapping a row flips
 * its checked state and tells the owning BigFileActivity to refresh its clear status.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.ui.activity.BigFileActivity;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZFileTool;

import java.util.List;

public class BigFileAdapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {
    /**
     * Must be set before any row is tapped, since the click handler calls upClearStatus on it.
     */
    public BigFileActivity activity;

    public BigFileAdapter(int layoutResId, @Nullable List<EssFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile file) {
        // When no name is stored, the last path segment is taken and cached on the item. For
        // example, /sdcard/a/b.mp4 gives b.mp4. Because split drops trailing empty strings,
        // /sdcard/a/ gives a.
        if (TextUtils.isEmpty(file.mFileName)) {
            String[] names = file.getFilePath().split("/");
            file.mFileName = names[names.length - 1];
        }
        helper.setText(R.id.tv_name, file.mFileName);
        // getFileData is treated as epoch milliseconds and formatted as a date-time string.
        helper.setText(R.id.tv_context, TimeUtils.millis2String(file.getFileData()));
        TextView tv_choose = helper.getView(R.id.tv_choose);
        tv_choose.setSelected(file.isChecked);
        tv_choose.setText(FileSizeUtil.getFileSize(file.fileSize));
        ImageView icon = helper.getView(R.id.img_cover);

        // The extension is lowercased, so PHOTO.JPG and photo.jpg both reach the jpg case below.
        String ext = ZFileTool.getExtension(file.getName()).toLowerCase();

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from tv_choose rather than the item. The two agree
                // because binding set the view from isChecked.
                boolean isChoose = tv_choose.isSelected();
                tv_choose.setSelected(!isChoose);
                file.isChecked = !isChoose;
                activity.upClearStatus();
            }
        });
        // Every branch sets the icon, and a load still running for the previous file is cancelled
        // first, so a recycled row never keeps the previous file's image.
        Glide.with(mContext).clear(icon);
        switch (ext) {
            case "avi":
                icon.setImageResource(R.drawable.avi);
                break;
            case "doc":
            case "docx":
                icon.setImageResource(R.drawable.doc);
                break;
            case "apk":
                icon.setImageResource(R.drawable.apk);
                break;
            case "exe":
                icon.setImageResource(R.drawable.exe);
                break;
            case "flv":
                icon.setImageResource(R.drawable.flv);
                break;
            // GIF and still-image files load the file itself as a centre-cropped thumbnail. Their
            // type drawable shows as a placeholder until the thumbnail arrives.
            case "gif":
                Glide.with(mContext).load(file.getAbsolutePath())
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.gif)).into(icon);
                break;
            case "jpg":
            case "jpeg":
            case "png":
                Glide.with(mContext).load(file.getAbsolutePath())
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.png)).into(icon);
                break;
            case "mp3":
                icon.setImageResource(R.drawable.mp3);
                break;
            case "mp4":
            case "f4v":
                icon.setImageResource(R.drawable.movie);
                break;

            case "pdf":
                icon.setImageResource(R.drawable.pdf);
                break;
            case "ppt":
            case "pptx":
                icon.setImageResource(R.drawable.ppt);
                break;
            case "wav":
                icon.setImageResource(R.drawable.wav);
                break;
            case "xlsx":
            case "xls":
                icon.setImageResource(R.drawable.xls);
                break;
            case "zip":
                icon.setImageResource(R.drawable.zip);
                break;
            // Any extension without its own case, including an empty one, falls back to the folder
            // icon for directories and the generic document icon otherwise.
            default:
                icon.setImageResource(file.isDirectory() ? R.drawable.folder : R.drawable.documents);
                break;
        }
    }


}
