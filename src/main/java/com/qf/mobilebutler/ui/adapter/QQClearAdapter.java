/*
 * Binds clean-up categories with an icon, title, description and formatted size. Selection is
 * stored on each WXInfo item, not in a shared set. A tap flips the item's flag, updates the size
 * view, and then calls the activity's upClearStatus, so the activity field must be set before any
 * row is tapped.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.WXInfo;
import com.qf.mobilebutler.ui.activity.QQClearActivity;
import com.qf.mobilebutler.utils.FileSizeUtil;

import java.util.List;

public class QQClearAdapter extends BaseQuickAdapter<WXInfo, BaseViewHolder> {


    public QQClearAdapter(int layoutResId, @Nullable List<WXInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WXInfo item) {

        helper.setImageResource(R.id.img_cover,item.icon);
        helper.setText(R.id.tv_name,item.title);
        helper.setText(R.id.tv_context,item.context);

        final TextView sizeView = helper.getView(R.id.tv_choose);

        sizeView.setText(FileSizeUtil.formatFileSize(item.size));
        // The state lives on the item, so a recycled row takes the flag of whatever item it is
        // bound to.
        sizeView.setSelected(item.isSelect);

        helper.itemView.setOnClickListener(v->{
            item.isSelect =! item.isSelect;
            sizeView.setSelected(item.isSelect);
            activity.upClearStatus();
        });

    }

    public QQClearActivity activity;
}
