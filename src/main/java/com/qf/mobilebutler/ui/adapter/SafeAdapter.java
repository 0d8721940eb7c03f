/*
 * Shows one row per SafeInfo entry, with a name, a status text and an icon, all driven by the
 * item's staus value.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.SafeInfo;

import java.util.List;

public class SafeAdapter extends BaseQuickAdapter<SafeInfo, BaseViewHolder> {


    public SafeAdapter(int layoutResId, @Nullable List<SafeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafeInfo item) {

        final ImageView aniView = helper.getView(R.id.img_ani);

        helper.setText(R.id.tv_name,item.title);
        // Only staus 2 gets the "safe" text. Every other value, including 0 and 1, shows the
        // "scanning" text.
        helper.setText(R.id.tv_status,item.staus==2?"安全":"扫描中");

        // 1 starts the rotating loading icon and 2 stops it and shows the green circle. Any other
        // value leaves the image and any running animation as they were.
        if( item.staus==1){
            aniView.setImageResource(R.drawable.ic_scan_loading);
            // The animation is loaded again and started on every bind with staus 1, so a rebind
            // restarts the rotation from its beginning.
            Animation rotateAnimation= AnimationUtils.loadAnimation(mContext, R.anim.rotate_safe);
            aniView.startAnimation(rotateAnimation);
        }else if(item.staus==2){
            aniView.clearAnimation();
            aniView.setImageResource(R.drawable.ic_circle_green);
        }


    }


}
