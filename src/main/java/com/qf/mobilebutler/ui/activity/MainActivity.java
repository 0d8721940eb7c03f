/*
 * Builds the home screen: two fixed grids of tiles that open feature screens, two wave gauges
 * showing storage and memory use, and a background search for similar photos. initView starts a
 * one-second ticker, fills both grids, then asks for storage permissions. Only after a grant does
 * the file collection start loading, and its onFileLoad callback launches the photo search. A
 * non-empty search result is written to the shared Const.groups, which the similar-photos tile
 * reads to decide whether to open the details screen. The ticker is disposed in onStop and
 * resubscribed in onRestart.
 */
package com.qf.mobilebutler.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.bean.Group;
import com.qf.mobilebutler.core.bean.MainGridBean;
import com.qf.mobilebutler.loader.EssMimeTypeCollection;
import com.qf.mobilebutler.ui.adapter.MainGrid1Adapter;
import com.qf.mobilebutler.ui.adapter.MainGrid2Adapter;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.Constant;
import com.qf.mobilebutler.utils.SimilarPhoto;
import com.qf.mobilebutler.utils.SystemMemory;
import com.qf.mobilebutler.utils.ZFileTool;
import com.qf.mobilebutler.utils.ZSPTool;
import com.qf.mobilebutler.utils.ZUiUtils;
import com.qf.mobilebutler.widget.IWaveView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the collection callbacks so mMimeTypeCollection can hand loaded file lists back
 * through onFileLoad and onFileReset.
 */
public class MainActivity extends BaseActivity implements EssMimeTypeCollection.EssMimeTypeCallbacks {


    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_grid1)
    RecyclerView rvGrid1;
    @BindView(R.id.rv_grid2)
    RecyclerView rvGrid2;
    @BindView(R.id.waveView1)
    IWaveView waveView1;
    @BindView(R.id.waveView2)
    IWaveView waveView2;
    @BindView(R.id.tv_progress1)
    TextView tvProgress1;
    @BindView(R.id.tv_progress2)
    TextView tvProgress2;


    /**
     * Built with the activity but left idle until onCreate is called on it after the permission
     * grant, with this activity as both context and callback target.
     */
    private EssMimeTypeCollection mMimeTypeCollection = new EssMimeTypeCollection();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The ticker's first value has zero delay, but it is delivered through the main looper, so
        // the gauges first update after initView returns.
        submitCountDown();
        initGrid();
        requstPermission();
    }

    @SuppressLint("CheckResult")
    private void requstPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // request emits a single Boolean, true only when every listed permission is granted.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mMimeTypeCollection.onCreate(MainActivity.this, MainActivity.this);
                            // Files found by the collection arrive in onFileLoad, which may start
                            // the similar-photo search.
                            mMimeTypeCollection.load("png", 3, 3);
                        }
                        // A denial is not asked again: the search stays off.
                    }
                });

    }

    private void initGrid() {
        List<MainGridBean> mainGridBeans1 = new ArrayList<>();
        // i runs from 1 to 4, so ic_main_grid1_1 to ic_main_grid1_4 and the matching string keys
        // are looked up by name; getIdentifier returns 0 for a missing drawable.
        for (int i = 1; i < 5; i++) {
            MainGridBean bean = new MainGridBean();
            bean.setImg_res(getResources().getIdentifier("ic_main_grid1_" + i, "drawable", getPackageName()));
            bean.setTitle(ZUiUtils.getString("main_grid1_title_" + i));
            bean.setSubtitle(ZUiUtils.getString("main_grid1_subtitle_" + i));
            mainGridBeans1.add(bean);
        }

        // Two columns with vertical scrolling turned off, so the four tiles lay out in place as
        // two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGrid1.setLayoutManager(layoutManager);
        MainGrid1Adapter adapter1 = new MainGrid1Adapter(mainGridBeans1);
        rvGrid1.setAdapter(adapter1);
        rvGrid1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the index into mainGridBeans1, so the case order must match the 1 to
                // 4 resource order above.
                switch (position) {
                    case 0: {
                        startActivity(new Intent(MainActivity.this, MemoryCleanActivity.class));
                    }
                    break;
                    case 1: {
                        startActivity(new Intent(MainActivity.this, CacheCleanActivity.class));
                    }
                    break;
                    case 2: {
                        startActivity(new Intent(MainActivity.this, SafeActivity.class));
                    }
                    break;
                    case 3: {
                        startActivity(new Intent(MainActivity.this, BatteryActivity.class));
                    }
                    break;
                }
            }
        });

        List<MainGridBean> mainGridBeans2 = new ArrayList<>();
        // i from 1 to 10 gives ten tiles; in three columns that is four rows, the last holding one
        // tile.
        for (int i = 1; i < 11; i++) {
            MainGridBean bean = new MainGridBean();
            bean.setImg_res(getResources().getIdentifier("ic_main_grid2_" + i, "drawable", getPackageName()));
            bean.setTitle(ZUiUtils.getString("main_grid2_title_" + i));
            mainGridBeans2.add(bean);
        }

        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGrid2.setLayoutManager(layoutManager2);
        MainGrid2Adapter adapter2 = new MainGrid2Adapter(mainGridBeans2);
        rvGrid2.setAdapter(adapter2);
        rvGrid2.addOnItemTouchListener(new OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0: {
                        startActivity(new Intent(MainActivity.this, AdminApkActivity.class));
                    }
                    break;
                    case 1: {
                        startActivity(new Intent(MainActivity.this, CoolActivity.class));
                    }
                    break;
                    case 2: {
                        // Opens the system notification-access settings page rather than an in-app
                        // screen.
                        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    }
                    break;
                    case 3: {
                        startActivity(new Intent(MainActivity.this, GameSpeedActivity.class));
                    }
                    break;
                    case 4: {
                        startActivity(new Intent(MainActivity.this, MobileTrafficActivity.class));
                    }
                    break;
                    case 5: {
                        // In this activity, Const.groups is only assigned a non-empty search
                        // result, so null means the search has not finished or found no groups.
                        if (Const.groups != null) {
                            startActivity(new Intent(MainActivity.this, SimilarDetailsActivity.class));
                        } else {
                            Toast.makeText(MainActivity.this, "您还没有相似图片", Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
                    case 6: {
                        startActivity(new Intent(MainActivity.this, FileManagerActivity.class));
                    }
                    break;
                    case 7: {

                        // 1000L * 60 * 60 * 48 is 172,800,000 ms, or 48 hours, and the long
                        // literal keeps the product in long arithmetic. If the last clean was 10
                        // hours ago, the difference is 36,000,000 ms, which is below the limit, so
                        // the finished screen opens with "over" set to true.
                        if (System.currentTimeMillis() - ZSPTool.getLong(Constant.qqClean) > 1000L * 60 * 60 * 48) {
                            startActivity(new Intent(MainActivity.this, QQClearActivity.class));
                        } else {
                            Intent intent = new Intent(MainActivity.this, WXClearOverActivity.class);
                            intent.putExtra("over", true);
                            startActivity(intent);
                        }
                    }
                    break;
                    case 8: {

                        // Applies the same 48-hour rule to the time stored under Constant.wxClean.
                        if (System.currentTimeMillis() - ZSPTool.getLong(Constant.wxClean) > 1000L * 60 * 60 * 48) {
                            startActivity(new Intent(MainActivity.this, WXCharClearActivity.class));
                        } else {
                            Intent intent = new Intent(MainActivity.this, WXClearOverActivity.class);
                            intent.putExtra("over", true);
                            startActivity(intent);
                        }


                    }
                    break;
                    case 9: {
                        startActivity(new Intent(MainActivity.this, FileVideoActivity.class));
                    }
                    break;
                }
            }
        });
    }

    private void initWaveProgress() {
        // An exception from any size reader is printed, and the gauges keep their last values
        // until the next tick.
        try {
            // 给WaveView设置进度
            waveView1.setProgress((float) ZFileTool.getUsedSizeDouble());
            waveView2.setProgress((float) SystemMemory.getUsedMemoryDouble(this));
            // Each figure is read again for the text, so it can differ slightly from the value
            // just passed to the wave.
            tvProgress1.setText((int) (ZFileTool.getUsedSizeDouble() * 100) + "%\n" + ZFileTool.getTotalSizeDouble() + "/" + ZFileTool.getTotalSize() + "\n存储空间");
            tvProgress2.setText((int) (SystemMemory.getUsedMemoryDouble(this) * 100) + "%\n" + SystemMemory.getAvailMemoryDouble(this) + "/" + SystemMemory.getTotalMemory(this) + "\n内存");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Both views are wired to this method by the generated binding class; the view id selects the
     * target screen.
     */
    @OnClick({R.id.img_set, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_set:
                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.tv_clear:
                startActivity(new Intent(this, SpeedNowActivity.class));
                break;
        }
    }

    /**
     * Holds the live ticker subscription. It is null between onStop and onRestart, which tells
     * onRestart to subscribe again.
     */
    DisposableSubscriber disposable;

    private void submitCountDown() {
        disposable = new DisposableSubscriber<Long>() {
            @Override
            public void onNext(Long value) {
                initWaveProgress();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };

        // interval emits 0, 1, 2, and so on each second. Every count is new, so all of them pass
        // distinct. Ticks are observed on the main thread because initWaveProgress writes to
        // views.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .distinct()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposable);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the ticker while the screen is hidden. Setting the field to null lets onRestart
        // build a fresh one.
        disposable.dispose();
        disposable = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The null check keeps a second ticker from starting if one is still subscribed.
        if (disposable == null) {
            submitCountDown();
        }
    }

    /**
     * True while a search runs, so files delivered again start no second one.
     */
    private boolean searching;

    /**
     * The Observable has no subscribeOn, so subscribe and SimilarPhoto.find run on the new thread;
     * onNext and onError, including the write to Const.groups, run on the main thread.
     */
    private void searchSimilarPhotos(List<EssFile> files) {
        // Set before the worker thread starts, so an onFileLoad arriving during the search returns
        // early.
        searching = true;
        Observable observable = Observable.create(new ObservableOnSubscribe<List<Group>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Group>> e) throws Exception {
                // Runs on the worker thread, because the subscribe call happens there; it uses the
                // application context, not the activity.
                List<Group> result = SimilarPhoto.find(getApplicationContext(), files);
                e.onNext(result);
                e.onComplete();
            }
        });
        Observer observer = new Observer<List<Group>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<Group> value) {
                // Cleared before the empty check. An empty result therefore ends the search with
                // Const.groups still null, and a later onFileLoad may search again.
                searching = false;
                Logger.e(value.size() + "");
                if (value == null || value.isEmpty()) {
                    return;
                }
                // Once set, onFileLoad never starts another search, and the similar-photos tile
                // opens the details screen.
                Const.groups = value;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure Const.groups stays null, so the next onFileLoad retries.
                searching = false;
            }

            @Override
            public void onComplete() {

            }
        };
        // The thread only subscribes. Because the Observable emits inside subscribe,
        // SimilarPhoto.find does its work on this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it shows the exit confirmation dialog.
        exit();
    }

    //退出
    private void exit() {
        Dialog dia = new Dialog(this, R.style.tranDialog);
        Window window = dia.getWindow();
        window.setContentView(R.layout.item_exit_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = getResources().getDisplayMetrics().widthPixels;
        // The dialog takes 85% of the screen width, for example 918 px on a 1080 px wide display.
        layoutParams.width = (int) (width * 0.85);
        window.setAttributes(layoutParams);
        TextView tv_exit = window.findViewById(R.id.tv_exit);
        TextView tv_sure = window.findViewById(R.id.tv_sure);
        dia.show();
        // tv_sure only closes the dialog and keeps the app open; tv_exit closes it and finishes
        // the activity.
        tv_sure.setOnClickListener(v -> dia.dismiss());
        tv_exit.setOnClickListener(v -> {
            dia.dismiss();
            finish();
        });

    }

    @Override
    public void onFileLoad(List<EssFile> list) {
        // After a search has stored groups, or while one runs, later loads do not search again.
        if (Const.groups == null && !searching) {
            searchSimilarPhotos(list);
        }
    }

    /**
     * Reset events are ignored, and any groups already stored stay in place.
     */
    @Override
    public void onFileReset() {
    }
}
