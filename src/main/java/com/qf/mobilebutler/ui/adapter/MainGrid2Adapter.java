/*
 * Fills one cell of the main screen's second grid with a MainGridBean's title and image resource.
 * Unlike the first grid, it shows no subtitle.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.MainGridBean;

import java.util.List;

public class MainGrid2Adapter extends BaseQuickAdapter<MainGridBean, BaseViewHolder> {
    public MainGrid2Adapter(@Nullable List<MainGridBean> data) {
        super(R.layout.item_main_grid2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainGridBean item) {
        // The layout is fixed to item_main_grid2 in the constructor.
        helper.setText(R.id.tv_main_grid2_title, item.getTitle());
        helper.setImageResource(R.id.iv_main_grid2_img, item.getImg_res());
    }
}
