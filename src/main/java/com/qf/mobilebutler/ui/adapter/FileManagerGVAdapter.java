/*
 * Fills one grid cell of the file manager from a FileBean: its title, icon resource and cache info
 * text. The layout is fixed to item_file_manager_gv, so callers pass only the list.
 */
package com.qf.mobilebutler.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.FileBean;

import java.util.List;

public class FileManagerGVAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    public FileManagerGVAdapter(Context context, List<FileBean> list) {
        super(R.layout.item_file_manager_gv, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        // All three fields are set on every bind, so a reused cell never keeps text from an
        // earlier bean.
        helper.setText(R.id.item_file_manager_gv_name,item.getTitle());
        helper.setImageResource(R.id.item_file_manager_gv_icon, item.getImg_res());
        helper.setText(R.id.item_file_manager_gv_cache, item.getCacheInfo());
    }
}
