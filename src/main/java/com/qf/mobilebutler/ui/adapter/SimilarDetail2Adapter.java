/*
 * Fills a grid of similar photos for one group. The photo with the highest finger value is flagged
 * as the best one with tv_jia and is left out of the smart pick. Each bind first takes the mark
 * from the activity's clear set. Then the isZhiNeng and isSelect modes can force the mark on or
 * off and update the set to match. isSelect runs last, so it overrides the smart pick.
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
import com.qf.mobilebutler.ui.activity.SimilarDetailsActivity;

import java.util.List;

public class SimilarDetail2Adapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {
    /**
     * This is the index of the largest finger value, found once in the constructor. Because the
     * test is strict, ties keep the first index: fingers 4, 9, 9 give 1. If no value is above 0,
     * the index stays 0.
     */
    private int optimum;
    /**
     * Three states: 1 selects, -1 deselects, 0 leaves the mark as the clear set gives it.
     * isZhiNeng uses the same values.
     */
    private int isSelect;
    private int isZhiNeng;

    public SimilarDetail2Adapter(int layoutResId, @Nullable List<EssFile> data) {
        super(layoutResId, data);
        //找出最优图
        long temp=0;
        for (int i = 0; i < data.size(); i++) {
            if(temp<data.get(i).finger){
                temp=data.get(i).finger;
                optimum=i;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        final ImageView picView = helper.getView(R.id.img_pic);
        ImageView chooseView = helper.getView(R.id.img_choose);
        // Marked from the activity's clear set; the branches below may change it.
        chooseView.setSelected(activity.getClearList().contains(item));

        // The best photo skips the smart-pick branch, but the isSelect block below still applies
        // to it.
        if (helper.getLayoutPosition() == optimum) {
            helper.setVisible(R.id.tv_jia, true);
        } else {
            helper.setVisible(R.id.tv_jia, false);
            if(isZhiNeng==1){
                chooseView.setSelected(true);
                activity.addClearFile(item);
            }else if(isZhiNeng==-1){
                chooseView.setSelected(false);
                activity.removeClearFile(item);
            }

        }

        Glide.with(mContext)
                .load(item.getFilePath()).apply(new RequestOptions().centerCrop())
                .into(picView);


        // Example: with isZhiNeng 1 and isSelect -1, a cell other than the best one is first added
        // and then removed, so it ends up unselected. A mode stays set after it is used, so every
        // later bind, for instance after scrolling back, applies it again over any tap made in
        // between.
        if (isSelect==1) {
            chooseView.setSelected(true);
            activity.addClearFile(item);
        }else if(isSelect==-1){
            chooseView.setSelected(false);
            activity.removeClearFile(item);
        }

        // The toggle goes by the mark as shown, which may already reflect a forced mode.
        picView.setOnClickListener(v->{
            boolean selected = chooseView.isSelected();
            chooseView.setSelected(!selected);
            if (selected) {
                activity.removeClearFile(item);
            } else {
                activity.addClearFile(item);
            }
        });

    }

    public void setSelect(int select) {
        isSelect = select;
        notifyDataSetChanged();
    }

    public void setZhiNeng(int zhiNeng) {
        isZhiNeng = zhiNeng;
        notifyDataSetChanged();
    }

    public SimilarDetailsActivity activity;

}
