/*
 * Binds one section per Group, titled by its time formatted as year and month. Each section holds
 * a nested SimilarDetail2Adapter grid and a choose-all toggle, and both levels read and write the
 * activity's clear set. The outer smart-pick value is passed down to each inner adapter when it is
 * created.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.Group;
import com.qf.mobilebutler.ui.activity.SimilarDetailsActivity;
import com.qf.mobilebutler.utils.ZTimeTool;

import java.util.List;

public class SimilarDetailsAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {
    private int isZhiNeng;
    public SimilarDetailsAdapter(int layoutResId, @Nullable List<Group> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Group item) {
        helper.setText(R.id.tv_time, ZTimeTool.milliseconds2String(item.time, "yyyy年MM月"));

        RecyclerView recyclerView = helper.getView(R.id.recycle);
        TextView chooseAll=helper.getView(R.id.tv_choose_all);
        // Shows picked when every photo of the group is in the activity's clear set.
        chooseAll.setSelected(activity.getClearList().containsAll(item.photos));

        // A new inner adapter is built on every bind with both modes at 0. A rebind therefore
        // drops any earlier choose-all mode and shows the set as it stands.
        SimilarDetail2Adapter s2Adapter=new SimilarDetail2Adapter(R.layout.item_photo2_list,item.photos);
        s2Adapter.activity=activity;
        recyclerView.setAdapter(s2Adapter);

        chooseAll.setOnClickListener(v->{
            boolean selected = chooseAll.isSelected();
            chooseAll.setSelected(!selected);
            // Maps the toggle to the inner three-state value: turning on gives 1 and turning off
            // gives -1.
            s2Adapter.setSelect(!selected?1:-1);
            if(selected){
                activity.removeClearList(item.photos);
            }else {
                activity.addClearList(item.photos);
            }
        });
        // 0 leaves the new inner adapter neutral. Any other value is handed down, and the inner
        // grid rebinds and applies it.
        if(isZhiNeng!=0){
            s2Adapter.setZhiNeng(isZhiNeng);
        }
    }

    /**
     * Rebinding rebuilds every visible section, so each one gets a new inner adapter that receives
     * this value.
     */
    public void setZhiNeng(int zhiNeng) {
        isZhiNeng = zhiNeng;
        notifyDataSetChanged();
    }

    public SimilarDetailsActivity activity;

}
