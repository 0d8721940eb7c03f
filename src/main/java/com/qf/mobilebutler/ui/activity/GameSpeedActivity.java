package com.qf.mobilebutler.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.ui.adapter.ChooseGameAdapter;
import com.qf.mobilebutler.ui.adapter.GameSpeedAdapter;
import com.qf.mobilebutler.utils.ListSaveUtils;
import com.qf.mobilebutler.utils.ZAppTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏加速: the saved games, each started by its button. The add action picks the games from all
 * apps and saves them.
 */
public class GameSpeedActivity extends BaseActivity {
    /**
     * The file under getFilesDir that holds the saved games.
     */
    private static final String GAME_FILE = "game_list";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private GameSpeedAdapter gameSpeedAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_speed;
    }

    @Override
    protected void initView() {
        tvTitle.setText("游戏加速");

        // Type 2: saved games carry no icon, so it is looked up by package.
        gameSpeedAdapter = new GameSpeedAdapter(ListSaveUtils.getStorageEntities(this, GAME_FILE), this, 2);
        recycle.setAdapter(gameSpeedAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_jia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jia:
                chooseGame();
                break;
        }
    }

    /**
     * Lists all apps with the saved games checked; the sure button saves the checked ones and shows
     * them.
     */
    private void chooseGame() {
        List<ZAppTool.AppInfo> apps = ZAppTool.getAllAppsInfo(this);
        ArrayList<ZAppTool.AppInfo> games = new ArrayList<>();
        for (ZAppTool.AppInfo app : apps) {
            for (ZAppTool.AppInfo game : gameSpeedAdapter.getData()) {
                if (game.getPackageName().equals(app.getPackageName())) {
                    app.setSelect(true);
                    games.add(app);
                }
            }
        }
        ChooseGameAdapter chooseGameAdapter = new ChooseGameAdapter(apps, this);
        chooseGameAdapter.onLayoutClick((item, pos) -> {
            if (item.isSelect()) {
                games.add(item);
            } else {
                games.remove(item);
            }
        });

        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_choose_game);
        ((RecyclerView) dialog.findViewById(R.id.recycle)).setAdapter(chooseGameAdapter);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            ListSaveUtils.saveStorage2SDCard(this, games, GAME_FILE);
            gameSpeedAdapter.setNewData(games);
            dialog.dismiss();
        });
        dialog.show();
    }
}
