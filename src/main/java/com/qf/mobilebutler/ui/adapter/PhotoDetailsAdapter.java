/*
 * Binds one section per PhotoDetailsGroup: a time label, a nested photo grid served by
 * PhotoDetail2Adapter, and a choose-all toggle. Both levels share the activity's clear set, so the
 * toggle and the single photos show the same state. The activity is handed to each inner adapter,
 * so it must be set before binding.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.PhotoDetailsGroup;
import com.qf.mobilebutler.ui.activity.PicDetailActivity;

import java.util.List;

public class PhotoDetailsAdapter extends BaseQuickAdapter<PhotoDetailsGroup, BaseViewHolder> {


    public PhotoDetailsAdapter(int layoutResId, @Nullable List<PhotoDetailsGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoDetailsGroup item) {
        helper.setText(R.id.tv_time,item.time);

        RecyclerView recyclerView = helper.getView(R.id.recycle);
        // An empty groupList makes containsAll return true, so an empty section shows as picked.
        TextView chooseAll=helper.getView(R.id.tv_choose_all);
        // Shows picked when every photo of the group is in the activity's clear set.
        chooseAll.setSelected(activity.getClearList().containsAll(item.groupList));

        // A fresh inner adapter is built on every bind; its photos read the activity's clear set.
        PhotoDetail2Adapter p2adapter=new PhotoDetail2Adapter(R.layout.item_photo2_list,item.groupList);
        p2adapter.activity=activity;
        recyclerView.setAdapter(p2adapter);

        // When the toggle was off, the whole group is added to the set, and when it was on, the
        // group is removed. The inner grid is asked to rebind first, but its cells re-read the set
        // only in the next layout pass, after this listener has changed the set.
        chooseAll.setOnClickListener(v->{
            boolean selected = chooseAll.isSelected();
            chooseAll.setSelected(!selected);
            p2adapter.setSelect(!selected);
            if(selected){
                activity.removeClearList(item.groupList);
            }else {
                activity.addClearList(item.groupList);
            }
        });
    }

    public PicDetailActivity activity;

}
