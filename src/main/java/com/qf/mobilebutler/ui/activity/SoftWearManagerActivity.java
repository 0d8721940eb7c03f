/*
 * Lists the installed apps with checkboxes. The adapter, the count line and the clean action all
 * share appInfos and read each app's select flag. After each row click upSelectInfo counts again;
 * clean walks the list and opens the system uninstall screen for every checked package. A tips
 * panel can be hidden, and back finishes the screen.
 */
package com.qf.mobilebutler.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.ui.adapter.SoftWearManagerAdapter;
import com.qf.mobilebutler.utils.ZAppTool;

import java.util.List;

/**
 * 软件管理: the installed apps with a checkbox each; the clean action asks the system to uninstall
 * the checked ones.
 */
public class SoftWearManagerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.manager_tips_layout)
    RelativeLayout managerTipsLayout;
    @BindView(R.id.manager_save_info)
    TextView managerSaveInfo;
    @BindView(R.id.manager_clear)
    TextView managerClear;
    @BindView(R.id.manager_rv)
    RecyclerView managerRv;
    private List<ZAppTool.AppInfo> appInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_soft_wear_manager;
    }

    @Override
    protected void initView() {
        tvTitle.setText("软件管理");
        // Read once here; the adapter shows this same list, so the count and the clean loop see
        // the flags the rows set.
        appInfos = ZAppTool.getAllAppsInfo(this);
        SoftWearManagerAdapter adapter = new SoftWearManagerAdapter(appInfos, this);
        adapter.onLayoutClick((item, position) -> upSelectInfo());
        managerRv.setAdapter(adapter);
        // One ACTION_DELETE intent is started per checked app, so two checked apps open two
        // uninstall prompts.
        managerClear.setOnClickListener(v -> {
            for (ZAppTool.AppInfo appInfo : appInfos) {
                if (appInfo.isSelect()) {
                    Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appInfo.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        // Called once here so the count line has text before any row is clicked.
        upSelectInfo();
    }

    /**
     * Shows how many of the listed apps are checked.
     */
    private void upSelectInfo() {
        int count = 0;
        for (ZAppTool.AppInfo appInfo : appInfos) {
            if (appInfo.isSelect()) {
                count++;
            }
        }
        // Example: 30 apps with 2 checked shows "共30款应用，已选2款".
        managerSaveInfo.setText("共" + appInfos.size() + "款应用，已选" + count + "款");
    }

    /**
     * The tips' close button hides the tips. Back also lands here, before onViewClicked().
     */
    @OnClick({R.id.iv_back, R.id.manager_tips_dialog})
    public void onViewClicked(View view) {
        // Only the tips id acts here; a back click falls through without doing anything.
        if (view.getId() == R.id.manager_tips_dialog) {
            managerTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Back.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
