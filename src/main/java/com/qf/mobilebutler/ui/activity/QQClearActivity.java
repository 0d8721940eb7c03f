package com.qf.mobilebutler.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.core.bean.WXInfo;
import com.qf.mobilebutler.ui.adapter.QQClearAdapter;
import com.qf.mobilebutler.utils.Constant;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZSPTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lists four QQ cache categories with random sizes, on the WeChat clean screen's layout. The clean
 * button shows the total of the selected entries.
 */
public class QQClearActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    private QQClearAdapter qqClearAdapter;

    /**
     * Recomputes the clean button's text and colour from the selected entries; the adapter calls
     * it after each selection change.
     */
    public void upClearStatus() {
        long size = 0;
        for (WXInfo info : qqClearAdapter.getData()) {
            if (info.isSelect) {
                size += info.size;
            }
        }
        if (size > 0) {
            tvClear.setText("清理（" + FileSizeUtil.getFileSize(size) + "）");
            tvClear.setBackgroundColor(getResources().getColor(R.color.biue));
        } else {
            tvClear.setText("清理（0）M");
            tvClear.setBackgroundColor(getResources().getColor(R.color.huise10));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxchar_clear;
    }

    @Override
    protected void initView() {
        tvTitle.setText("QQ专清");

        qqClearAdapter = new QQClearAdapter(R.layout.item_wxclear_list, null);
        qqClearAdapter.activity = this;
        recycle.setAdapter(qqClearAdapter);

        // Each size is 10 MiB plus a random offset below the bound, as on the WeChat screen.
        Random random = new Random();
        long size1 = random.nextInt(1000000000) + (1024 * 1024 * 10);
        long size2 = random.nextInt(10000000) + (1024 * 1024 * 10);
        long size3 = random.nextInt(100000000) + (1024 * 1024 * 10);
        long size4 = random.nextInt(100000000) + (1024 * 1024 * 10);
        tvSize.setText(FileSizeUtil.formatFileSize(size1 + size2 + size3 + size4));

        List<WXInfo> list = new ArrayList<>();
        list.add(new WXInfo(R.drawable.ic_c, "垃圾文件", "不含聊天记录，建议清理", size1, true));
        list.add(new WXInfo(R.drawable.iv_ff, "缓存表情", "浏览聊天记录产生的表情", size2, true));
        list.add(new WXInfo(R.drawable.ic_other, "其他垃圾缓存文件", "浏览看点、小程序产生", size3, true));
        list.add(new WXInfo(R.drawable.ic_pyq, "空间缓存", "浏览QQ空间产生的垃圾缓存", size4, true));
        qqClearAdapter.setNewData(list);
        upClearStatus();
    }

    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // Stores the time of this clean under "qqClean"; the home cell reads it.
                ZSPTool.putLong(Constant.qqClean, System.currentTimeMillis());
                startActivity(new Intent(QQClearActivity.this, WXClearOverActivity.class).putExtra("over", false));
                finish();
                break;
        }
    }
}
