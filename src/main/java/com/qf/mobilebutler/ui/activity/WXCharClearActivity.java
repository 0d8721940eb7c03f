/*
 * Shows a cleanup list of four categories with random sizes, all selected at first, plus a clear
 * button whose label and colour follow the selected total. initView fills the adapter and then
 * calls upClearStatus to set up the button. Pressing clear records the current time and moves on
 * to WXClearOverActivity.
 */
package com.qf.mobilebutler.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.core.bean.WXInfo;
import com.qf.mobilebutler.ui.adapter.WXClearAdapter;
import com.qf.mobilebutler.utils.Constant;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZSPTool;
import com.qf.mobilebutler.widget.WaveView3;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WXCharClearActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.wave_view)
    WaveView3 waveView;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.view1)
    View view1;
    private WXClearAdapter wxClearAdapter;
    /**
     * Sums the size of every selected row and shows it on the clear button; with nothing selected
     * the button reads zero and takes the other colour. It must run after the adapter is set,
     * since it reads wxClearAdapter's data.
     */
    public void upClearStatus() {
        List<WXInfo> wxInfoList = wxClearAdapter.getData();
        int size = 0;
        for (int i = 0; i < wxInfoList.size(); i++) {
            WXInfo wxInfo = wxInfoList.get(i);
            if (wxInfo.isSelect) {
                size += wxInfo.size;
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
        tvTitle.setText("微信专清");

        wxClearAdapter = new WXClearAdapter(R.layout.item_wxclear_list, null);
        // Gives the adapter a reference to this activity.
        wxClearAdapter.activity = this;
        recycle.setAdapter(wxClearAdapter);

        Random random = new Random();
        // Each size is a random byte count of at least 10 MiB (1024 * 1024 * 10 = 10,485,760),
        // plus less than the bound passed to nextInt; the header shows the sum of all four.
        long size1 = random.nextInt(1000000000) + (1024 * 1024 * 10);
        long size2 = random.nextInt(10000000) + (1024 * 1024 * 10);
        long size3 = random.nextInt(100000000) + (1024 * 1024 * 10);
        long size4 = random.nextInt(100000000) + (1024 * 1024 * 10);
        tvSize.setText(FileSizeUtil.formatFileSize(size1 + size2 + size3 + size4));

        List<WXInfo> list = new ArrayList<>();
        list.add(new WXInfo(R.drawable.ic_c, "垃圾文件", "不含聊天记录，建议清理", size1, true));
        list.add(new WXInfo(R.drawable.iv_ff, "缓存表情", "浏览聊天记录产生的表情", size2, true));
        list.add(new WXInfo(R.drawable.ic_other, "其他垃圾缓存文件", "浏览公众号，从小程序产生", size3, true));
        list.add(new WXInfo(R.drawable.ic_pyq, "朋友圈缓存", "浏览朋友圈产生的垃圾缓存", size4, true));
        wxClearAdapter.setNewData(list);
        // All four rows start selected, so the button first shows the full total.
        upClearStatus();
    }


    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // Stores the click time under Constant.wxClean before leaving, and the next screen
                // receives over = false.
                ZSPTool.putLong(Constant.wxClean, System.currentTimeMillis());
                startActivity(new Intent(WXCharClearActivity.this, WXClearOverActivity.class).putExtra("over", false));
                finish();
                break;
        }
    }
}
