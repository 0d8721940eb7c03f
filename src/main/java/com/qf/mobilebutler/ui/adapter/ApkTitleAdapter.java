package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.AppProcessInfo;

import java.util.List;

/**
 * One row per AppProcessInfo with name and icon. Tapping a row toggles the item's selection,
 * shown on tv_size.
 */
public class ApkTitleAdapter extends BaseQuickAdapter<AppProcessInfo, BaseViewHolder> {


    public ApkTitleAdapter(@Nullable List<AppProcessInfo> data) {
        super(R.layout.item_apk_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppProcessInfo item) {
        helper.setText(R.id.tv_name, item.appName);
        helper.setImageDrawable(R.id.img_icon, item.icon);
        TextView view = helper.getView(R.id.tv_size);
        // Selection is kept on the item, so a toggle survives the row being rebound.
        view.setSelected(item.isSelect);
        helper.itemView.setOnClickListener(v -> {
            item.isSelect = !item.isSelect;
            view.setSelected(item.isSelect);
        });
    }
}
