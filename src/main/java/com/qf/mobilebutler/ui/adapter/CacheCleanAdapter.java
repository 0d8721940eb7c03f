/*
 * Binds one row per CacheInfo, showing its title, formatted size and a status icon. The icon spins
 * while status is 1 and is a static blue circle otherwise. Tapping a row flips the item's isSelect
 * and the row's selected look. The click does not notify any other object.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.CacheInfo;
import com.qf.mobilebutler.ui.activity.CacheCleanActivity;
import com.qf.mobilebutler.utils.FileSizeUtil;

import java.util.List;

public class CacheCleanAdapter extends BaseQuickAdapter<CacheInfo, BaseViewHolder> {


    public CacheCleanAdapter(int layoutResId, @Nullable List<CacheInfo> data) {
        super(layoutResId, data);
    }

    public CacheCleanActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, CacheInfo cacheInfo) {

        helper.setText(R.id.tv_name, cacheInfo.title);
        TextView tv_choose = helper.getView(R.id.tv_choose);
        tv_choose.setSelected(cacheInfo.isSelect);
        tv_choose.setText(FileSizeUtil.formatFileSize(cacheInfo.size));
        ImageView imgView = helper.getView(R.id.img_staus);
        // Status 1 marks an entry still being scanned. It gets the loading icon with the
        // rotate_safe animation started on it.
        if (cacheInfo.status == 1) {
            imgView.setImageResource(R.drawable.ic_scan_loading);//旋转动画
            imgView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_safe));
        } else {
            // The row's view may still turn from its scanning state.
            imgView.clearAnimation();
            imgView.setImageResource(R.drawable.ic_circle_blue);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is stored on the CacheInfo, so the toggle survives the row being
                // rebound. The view is updated in the same step so it matches.
                cacheInfo.isSelect = !cacheInfo.isSelect;
                tv_choose.setSelected(cacheInfo.isSelect);
            }
        });
    }


}
