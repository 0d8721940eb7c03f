/*
 * Fills a grid of one group's photos: Glide loads each file path center-cropped into the cell, and
 * a tap anywhere on the cell flips its mark and adds the file to, or removes it from, the
 * activity's clear set. The activity field is read in every bind, so it must be assigned before
 * the grid is shown.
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
import com.qf.mobilebutler.ui.activity.PicDetailActivity;

import java.util.List;

/**
 * Photo grid for one group. Selection is shown on the choose image, read from and written to the
 * activity's clear set.
 */
public class PhotoDetail2Adapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {

    public PicDetailActivity activity;
    private boolean isSelect=false;

    public PhotoDetail2Adapter(int layoutResId, @Nullable List<EssFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        final ImageView picView = helper.getView(R.id.img_pic);
        ImageView chooseView = helper.getView(R.id.img_choose);

        Glide.with(mContext)
                .load(item.getFilePath()).apply(new RequestOptions().centerCrop())
                .into(picView);

        // Every bind sets the mark from the activity's clear set.
        chooseView.setSelected(activity.getClearList().contains(item));

        // The toggle goes by what the mark shows, not by the set, so the view and the set stay in
        // step only when they matched at bind time.
        helper.itemView.setOnClickListener(v->{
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
     * The flag is only stored; the notifyDataSetChanged call is what makes each visible cell
     * re-read its mark from the clear set.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        notifyDataSetChanged();
    }
}
