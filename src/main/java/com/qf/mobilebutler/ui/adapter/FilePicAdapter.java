/*
 * Shows one picture group per row with its drawable, title, content text and formatted size. While
 * a group's isFinish is 1, a progress spinner stands in place of its nested list. Otherwise the
 * nested list shows the group's essFiles through a FilePic1Adapter.
 */
package com.qf.mobilebutler.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.core.bean.PicPackage;
import com.qf.mobilebutler.utils.FileSizeUtil;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

public class FilePicAdapter extends BaseQuickAdapter<PicPackage, BaseViewHolder> {
    public FilePicAdapter(int layoutResId, @Nullable List<PicPackage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicPackage item) {
        helper.setImageResource(R.id.img_icon,item.drawable);
        helper.setText(R.id.tv_name,item.title);
        helper.setText(R.id.tv_context,item.content);
        helper.setText(R.id.tv_size,FileSizeUtil.getFileSize(item.size));
        RecyclerView recyclerView=helper.getView(R.id.recycle);
        CircularProgressBar progressBar=helper.getView(R.id.progressBar);
        // Only the value 1 shows the spinner and hides the list, and every other value shows the
        // list. Both views get a visibility in each branch because rows are reused.
        if(item.isFinish==1){
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new child adapter is built over the group's file list on every bind, so a reused
            // row never shows another group's pictures.
            FilePic1Adapter filePic1Adapter=new FilePic1Adapter(R.layout.item_pic2_list,item.essFiles);
            recyclerView.setAdapter(filePic1Adapter);
        }
    }
}
