/*
 * Shows a list of checks read from a string array, all starting at status 1, then turns them to
 * status 2 one by one on a timer. The adapter and the timer share one list, so each tick changes
 * an item in place and redraws only that row.
 */
package com.qf.mobilebutler.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.core.bean.SafeInfo;
import com.qf.mobilebutler.ui.adapter.SafeAdapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 安全检测: every check starts scanning (1), and every 500 ms the next one turns safe (2).
 */
public class SafeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_safe)
    RecyclerView rvSafe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initView() {
        tvTitle.setText("安全检测");
        List<SafeInfo> safeInfos = new ArrayList<>();
        // One item per string, in array order; an empty array gives an empty list, and the timer
        // below then ends at once.
        for (String title : getResources().getStringArray(R.array.safe_string)) {
            safeInfos.add(new SafeInfo(title, 1));
        }
        SafeAdapter adapter = new SafeAdapter(R.layout.item_safe, safeInfos);
        rvSafe.setLayoutManager(new LinearLayoutManager(this));
        rvSafe.setAdapter(adapter);
        // The interval emits 0, 1, 2 and so on, and limit stops it after one tick per item, so
        // each index stays in range; with 4 checks the rows turn at 500, 1000, 1500 and 2000 ms.
        Flowable.interval(500, TimeUnit.MILLISECONDS).limit(safeInfos.size())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The ticks come from a background scheduler; the observeOn above moves them
                    // to the main thread, where the item and adapter may be changed.
                    safeInfos.get(aLong.intValue()).staus = 2;
                    adapter.notifyItemChanged(aLong.intValue());
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
