/*
 * Shows one picture per grid cell. Glide loads the EssFile's path center-cropped into img_pic.
 * FilePicAdapter creates one of these for each picture group's nested list.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.EssFile;

import java.util.List;

public class FilePic1Adapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {
    public FilePic1Adapter(int layoutResId, @Nullable List<EssFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        ImageView img=helper.getView(R.id.img_pic);
        // No placeholder is set, so a reused cell keeps its earlier image until the new load
        // replaces it.
        Glide.with(mContext)
                .load(item.getFilePath())
                .apply(new RequestOptions().centerCrop())
                .into(img);
    }
}
