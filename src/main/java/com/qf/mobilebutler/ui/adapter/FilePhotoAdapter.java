/*
 * Shows one photo album per row: its display name, its image count with a "张" suffix, its total
 * size formatted by FileSizeUtil, and a cover image that Glide loads from the album's cover path.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.loader.Album;
import com.qf.mobilebutler.utils.FileSizeUtil;

import java.util.List;

public class FilePhotoAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {
    public FilePhotoAdapter(int layoutResId, @Nullable List<Album> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Album item) {
        helper.setText(R.id.tv_name,item.getDisplayName());
        // For example, an album with 12 images shows "12张".
        helper.setText(R.id.tv_context,item.getCount()+"张");
        helper.setText(R.id.tv_size,FileSizeUtil.formatFileSize(item.size));
        ImageView imageView=helper.getView(R.id.img_icon);
        // The cover is center-cropped to fill the icon view whatever the source image's aspect
        // ratio.
        Glide.with(mContext)
                .load(item.getCoverPath())
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}
