/*
 * Fills one cell of the main screen's first grid with a MainGridBean's title, subtitle and image
 * resource, using the item_main_grid1 layout.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.MainGridBean;

import java.util.List;

public class MainGrid1Adapter extends BaseQuickAdapter<MainGridBean, BaseViewHolder> {
    public MainGrid1Adapter(@Nullable List<MainGridBean> data) {
        super(R.layout.item_main_grid1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainGridBean item) {
        helper.setText(R.id.tv_main_grid1_title, item.getTitle());
        helper.setText(R.id.tv_main_grid1_subtitle, item.getSubtitle());
        // Every field is set on each bind, so a reused cell shows only the current bean.
        helper.setImageResource(R.id.iv_main_grid1_img, item.getImg_res());
    }
}
