/*
 * Fills one list row of the file manager from a FileBean, with its title, icon and cache info
 * text. It also shows an extra indicator view on every row except the first.
 */
package com.qf.mobilebutler.ui.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.FileBean;

import java.util.List;

public class FileManagerLVAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    public FileManagerLVAdapter(Context context, List<FileBean> list) {
        super(R.layout.item_file_manager_lv, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.item_file_manager_lv_name, item.getTitle());
        helper.setImageResource(R.id.item_file_manager_lv_icon, item.getImg_res());
        View to = helper.getView(R.id.item_file_manager_lv_to);
        helper.setText(R.id.item_file_manager_lv_cache, item.getCacheInfo());
        // The first row (adapter position 0) hides the indicator with INVISIBLE, which keeps its
        // space so the row's layout matches the others. Both branches set visibility because
        // holders are reused across positions.
        if (helper.getAdapterPosition() == 0) {
            to.setVisibility(View.INVISIBLE);
        } else {
            to.setVisibility(View.VISIBLE);
        }
    }
}
