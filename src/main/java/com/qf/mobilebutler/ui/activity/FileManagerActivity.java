/*
 * Fills a storage screen with two lists: an eight-cell grid of file categories whose cells open
 * detail screens and show a size, and a three-row list showing used and free space for the whole
 * card, big files and similar photos. initRvData builds both lists with fixed indices and then
 * starts every size job, and each result is written into the adapter item at a hard-coded index
 * before that item is refreshed. Media sizes come from one EssMimeTypeCollection loaded in a
 * chain, where each onFileLoad call labels the current cell and starts the next type. WeChat, QQ,
 * app and similar-photo sizes run separately, and EventBus events reload the big-file and
 * similar-photo rows.
 */
package com.qf.mobilebutler.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.app.MyApplication;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.core.AppSizeVM;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.bean.FileBean;
import com.qf.mobilebutler.core.bean.Group;
import com.qf.mobilebutler.core.event.BigFileEvent;
import com.qf.mobilebutler.core.event.SimilarPicEvent;
import com.qf.mobilebutler.loader.EssMimeDetailsTypeCollection;
import com.qf.mobilebutler.loader.EssMimeTypeCollection;
import com.qf.mobilebutler.phone.FileManager;
import com.qf.mobilebutler.ui.adapter.FileManagerGVAdapter;
import com.qf.mobilebutler.ui.adapter.FileManagerLVAdapter;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.FileDirUtils;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.SimilarPhoto;
import com.qf.mobilebutler.utils.ZPermissionUtil;
import com.qf.mobilebutler.utils.ZUiUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件管理页面
 */
public class FileManagerActivity extends BaseActivity implements EssMimeTypeCollection.EssMimeTypeCallbacks, EssMimeDetailsTypeCollection.EssMimeDetailsTypeCallbacks {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.file_manager_grid_rv)
    RecyclerView fileManagerGridRv;
    @BindView(R.id.file_manager_lv_rv)
    RecyclerView fileManagerLvRv;
    private FileManagerLVAdapter lvAdapter;
    /**
     * Shared by all five media loads; after the first load in initRvData, the next load is started
     * only from onFileLoad, so the types are loaded one after another.
     */
    private EssMimeTypeCollection mMimeTypeCollection = new EssMimeTypeCollection();
    /**
     * Grid index that the next onFileLoad result is written to; it steps 0, 1, 2, 3 and then jumps
     * to 7, skipping cells 4 to 6, which other methods fill.
     */
    private int position = 0;
    /**
     * Reset to 0 before every sum in getBigFileSpace, so a reload replaces the big-file total
     * instead of adding to it.
     */
    private long bigSize = 0;
    /**
     * Reset to 0 before every sum in getSimilarPhotoSpace for the same reason.
     */
    private long similarSize = 0;
    private FileManagerGVAdapter gvAdapter;
    private AppSizeVM appSizeVM;
    /**
     * Loads the "big" file list for list row 1; refreshBigFile destroys and recreates it to
     * reload.
     */
    private EssMimeDetailsTypeCollection detailsTypeCollection = new EssMimeDetailsTypeCollection();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps the same instance from being registered twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_manager;
    }

    @Override
    protected void initView() {
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("文件管理");

        // appSizeVM must exist before initRvData runs, because initRvData can call getAppSize
        // straight away.
        appSizeVM = ViewModelProviders.of(this).get(AppSizeVM.class);
        //初始化Rv数据
        initRvData();
    }

    /**
     * Running total for grid cell 6: getAppSize adds every emitted bean to it and never resets it.
     */
    long appSize = 0;

    private void initRvData() {

        // Cell order is fixed: the size updates below write to indices 0 to 7 by number, so
        // reordering these cells would put sizes on the wrong cells.
        List<FileBean> dataSet = new ArrayList<>();
        FileBean gridBean;
        for (int i = 0; i < 8; i++) {
            gridBean = new FileBean();
            // Icons are looked up by name from manager_icon_0 to manager_icon_7, while titles use
            // file_manager_title_1 to file_manager_title_8; getIdentifier returns 0 when no such
            // drawable exists.
            int drawable = getResources().getIdentifier("manager_icon_" + i, "drawable", getPackageName());
            gridBean.setImg_res(drawable);
            gridBean.setTitle(ZUiUtils.getString("file_manager_title_" + (i + 1)));
            gridBean.setId(i);

            dataSet.add(gridBean);
        }
        /**
         * 文件系统
         */
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        // Four columns put the eight cells in two rows.
        fileManagerGridRv.setLayoutManager(manager);
        gvAdapter = new FileManagerGVAdapter(mContext, dataSet);
        fileManagerGridRv.setAdapter(gvAdapter);
        fileManagerGridRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Cell 6 is the only one that needs the usage-access check before it opens; when
                // the check fails, the permission dialog is shown and no screen is started.
                switch (position) {
                    case 0:
                        startActivity(new Intent(FileManagerActivity.this, PictureActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(FileManagerActivity.this, FileVideoActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(FileManagerActivity.this, MusicActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(FileManagerActivity.this, FilesActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(FileManagerActivity.this, WXCharFileActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(FileManagerActivity.this, QQFileActivity.class));
                        break;
                    case 6:
                        if (!ZPermissionUtil.hasPermissionToReadNetworkHistory(mContext)) {
                            openPermissionDialog(mContext);
                        } else {
                            startActivity(new Intent(FileManagerActivity.this, AdminApkActivity.class));
                        }

                        break;
                    case 7:
                        startActivity(new Intent(FileManagerActivity.this, FileApkActivity.class));
                        break;
                }
            }
        });


        /**
         * 文件概览数据
         */
        FileBean lvBean;
        List<FileBean> lvData = new ArrayList<>();
        // Rows 0, 1 and 2 are later filled by getSpace, getBigFileSpace and getSimilarPhotoSpace
        // respectively.
        for (int i = 0; i < 3; i++) {

            lvBean = new FileBean();
            int drawable = getResources().getIdentifier("manager_folder_icon_" + i, "drawable", getPackageName());
            lvBean.setImg_res(drawable);
            lvBean.setTitle(ZUiUtils.getString("file_manager_content_" + (i + 1)));
            lvBean.setId(i);

            lvData.add(lvBean);
        }
        /**
         * 文件概览
         */
        LinearLayoutManager lvManager = new LinearLayoutManager(mContext);
        fileManagerLvRv.setLayoutManager(lvManager);
        lvAdapter = new FileManagerLVAdapter(mContext, lvData);
        fileManagerLvRv.setAdapter(lvAdapter);
        fileManagerLvRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Row 0 has no case, so tapping it does nothing.
                switch (position) {
                    case 1:
                        startActivity(new Intent(FileManagerActivity.this, BigFileActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(FileManagerActivity.this, SimilarDetailsActivity.class));
                        break;
                }
            }
        });

        //图片
        mMimeTypeCollection.onCreate(this, this);
        // Starts the media chain with png for cell 0; the third argument is position + 3, so the
        // chain passes 3, 4, 5 and 6 and finally 10 for apk.
        mMimeTypeCollection.load("png", 3, position + 3);

        // App sizes need usage access, so without it the dialog opens first and getAppSize runs
        // later from onActivityResult.
        if (!ZPermissionUtil.hasPermissionToReadNetworkHistory(mContext)) {
            openPermissionDialog(this);
        } else {
            getAppSize();
        }

        // getSpace and every size job update adapter items, so they must run after both adapters
        // are set above.
        getSpace();
        //大文件
        detailsTypeCollection.onCreate(this, new EssMimeDetailsTypeCollection.EssMimeDetailsTypeCallbacks() {
            @Override
            public void onFileLoad(List<EssFile> files) {

                getBigFileSpace(files);
            }

            @Override
            public void onFileReset() {
            }
        });
        // Big-file results do not go through the activity's own onFileLoad; the anonymous
        // callbacks pass them straight to getBigFileSpace.
        detailsTypeCollection.load("big", 3, 103);

        //获取微信
        getWeiXinSize();
        //获取QQ
        getQQSize();
    }

    /**
     * Confirming the dialog starts watching the usage-stats op and opens the system usage-access
     * settings with request code 1111, which onActivityResult checks; cancelling only closes the
     * dialog.
     */
    private void openPermissionDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请打开用户使用权限");
        builder.setMessage("确定打开");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AppOpsManager is available from KITKAT on, so older versions skip the watcher
                // and only open the settings screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    final AppOpsManager appOpsManager = (AppOpsManager) context
                            .getSystemService(Context.APP_OPS_SERVICE);
                    //监听权限的变化
                    appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                            MyApplication.getContext().getPackageName(), new AppOpsManager.OnOpChangedListener() {
                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onOpChanged(String op, String packageName) {
                                    // The watcher stays registered until the op reads
                                    // MODE_ALLOWED; any other mode returns early and keeps
                                    // watching.
                                    int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                                            android.os.Process.myUid(), getPackageName());
                                    if (mode != AppOpsManager.MODE_ALLOWED) {
                                        return;
                                    }
                                    // The listener does nothing else; once access is granted it
                                    // removes itself.
                                    appOpsManager.stopWatchingMode(this);
                                }
                            });
                }

                Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivityForResult(intent, 1111);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //QQ
    private void getQQSize() {
        // FileManager computes the QQ size on the io scheduler, and the result is formatted on the
        // main thread for grid cell 5.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                long qqSize = FileManager.getInstance(mContext).getQQSize();

                emitter.onNext(qqSize);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Long size) {
                        // Cell 5 is the QQ cell in the grid order built by initRvData; onError is
                        // empty, so a failure leaves the cell unchanged.
                        gvAdapter.getData().get(5).setCacheInfo(FileSizeUtil.formatFileSize(size));
                        gvAdapter.notifyItemChanged(5);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request from openPermissionDialog is handled; if access is still off, the
        // dialog opens again, so the user is asked until access is granted or the dialog is
        // cancelled.
        if (requestCode == 1111) {
            if (!ZPermissionUtil.hasPermissionToReadNetworkHistory(mContext)) {
                openPermissionDialog(this);
            } else {
                getAppSize();
            }
        }

    }

    //微信
    private void getWeiXinSize() {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                // Gathers WeChat files from five sources on the io thread: the WeiXin and Download
                // folders, every video folder from getWXDir, voice2 folders through getAllFile
                // with ".amr", and emoji folders through getAllFile with "_cover".
                List<File> list = new ArrayList<>();
                ArrayList<String> weixin = new ArrayList<>();
                ArrayList<String> download = new ArrayList<>();
                weixin.add(FileDirUtils.TENCENT + "MicroMsg/WeiXin");
                download.add(FileDirUtils.TENCENT + "MicroMsg/Download");
                ArrayList<String> videos = FileDirUtils.getWXDir("video");
                ArrayList<String> voices = FileDirUtils.getWXDir("voice2");
                ArrayList<String> emoji = FileDirUtils.getWXDir("emoji");
                for (int i = 0; i < videos.size();i++) {
                    list.addAll(FileDirUtils.getFile(videos.get(i)));
                }
                for (int i = 0; i < weixin.size();i++) {
                    list.addAll(FileDirUtils.getFile(weixin.get(i)));
                }
                for (int i = 0; i < voices.size();i++) {
                    list.addAll(new FileDirUtils().getAllFile(voices.get(i), ".amr"));
                }
                for (int i = 0; i < emoji.size();i++) {
                    list.addAll(new FileDirUtils().getAllFile(emoji.get(i), "_cover"));
                }
                for (int i = 0; i < download.size();i++) {
                    list.addAll(FileDirUtils.getFile(download.get(i)));
                }
                // Summed as long.
                long weiXinSize = 0;
                // Example: files of 1500 and 2500 bytes give 4000, which is then formatted for
                // grid cell 4.
                for (int i = 0; i < list.size(); i++) {
                    File file = list.get(i);
                    weiXinSize += file.length();
                }
                emitter.onNext(weiXinSize);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Long size) {
                        // Cell 4 is the WeChat cell; an error is swallowed and leaves it
                        // unchanged.
                        gvAdapter.getData().get(4).setCacheInfo(FileSizeUtil.formatFileSize(size));
                        gvAdapter.notifyItemChanged(4);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both collections and the EventBus registration made in initRvData and onCreate.
        mMimeTypeCollection.onDestroy();
        detailsTypeCollection.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBigFile(BigFileEvent bigFileEvent) {
        // The old collection is destroyed before onCreate so the reload starts with a new
        // callback; the new total replaces the old one because getBigFileSpace resets bigSize.
        detailsTypeCollection.onDestroy();
        detailsTypeCollection.onCreate(this, new EssMimeDetailsTypeCollection.EssMimeDetailsTypeCallbacks() {
            @Override
            public void onFileLoad(List<EssFile> files) {

                getBigFileSpace(files);
            }

            @Override
            public void onFileReset() {
            }
        });
        detailsTypeCollection.load("big", 3, 103);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSimilarPic(SimilarPicEvent event) {
        try {
            // getSimilarPhotoSpace reads Const.groups, which can still be null here. Any exception is
            // printed and row 2 keeps its old text.
            getSimilarPhotoSpace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFileLoad(List<EssFile> files) {

        // Example: three files of 100, 200 and 300 bytes give a size of 600 for the current cell.
        long size = 0;

        for (EssFile f : files) {

            size += f.fileSize;
        }

        // Each case writes the total to cell position and starts the next type, so the png, mp4,
        // mp3, doc, apk order lives entirely in this chain; the default branch, reached with
        // position 7 after apk, ends it.
        switch (position) {
            case 0:
                // 查找相似照片
                if (Const.groups != null) {
                    getSimilarPhotoSpace();
                } else {
                    searchSimilarPhotos(files);
                }

                // The cell is labelled before position moves on; incrementing first would label
                // the wrong cell.
                gvAdapter.getData().get(position).setCacheInfo(FileSizeUtil.formatFileSize(size));
                gvAdapter.notifyItemChanged(position);
                //视频
                ++position;
                mMimeTypeCollection.load("mp4", 3, position + 3);


                break;
            case 1:
                //音频

                gvAdapter.getData().get(position).setCacheInfo(FileSizeUtil.formatFileSize(size));
                gvAdapter.notifyItemChanged(position);
                ++position;
                mMimeTypeCollection.load("mp3", 3, position + 3);

                break;
            case 2:
                //doc文件

                gvAdapter.getData().get(position).setCacheInfo(FileSizeUtil.formatFileSize(size));
                gvAdapter.notifyItemChanged(position);
                ++position;
                mMimeTypeCollection.load("doc", 3, position + 3);

                break;
            case 3:
                //apk
                gvAdapter.getData().get(position).setCacheInfo(FileSizeUtil.formatFileSize(size));
                gvAdapter.notifyItemChanged(position);
                // Cells 4 to 6 get their sizes from other methods, so the chain jumps from doc at
                // 3 straight to apk at 7.
                position = 7;
                mMimeTypeCollection.load("apk", 3, position + 3);

                break;
            default:

                gvAdapter.getData().get(position).setCacheInfo(FileSizeUtil.formatFileSize(size));
                gvAdapter.notifyItemChanged(position);
                // Once the apk size is written, the whole grid is redrawn and no further load is
                // started.
                gvAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Nothing is cleared on reset, so the cells keep their last sizes.
     */
    @Override
    public void onFileReset() {

    }

    /**
     * Runs SimilarPhoto.find on the io scheduler with the png files and hands the groups back on
     * the main thread.
     */
    private void searchSimilarPhotos(final List<EssFile> files) {
        Observable.create(new ObservableOnSubscribe<List<Group>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Group>> e) throws Exception {
                List<Group> groups = SimilarPhoto.find(FileManagerActivity.this, files);
                e.onNext(groups);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Group>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<Group> groups) {

                        // A null or empty result leaves Const.groups and row 2 unchanged; only a
                        // non-empty list is stored and summed.
                        if (groups == null)
                            return;
                        if (groups.isEmpty()) {
                            return;
                        }

                        Const.groups = groups;
                        // 统计相似照片大小
                        getSimilarPhotoSpace();

                    }


                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The observer is tied to this activity. Example: a bean with 10 MB apk, 5 MB data and 2 MB
     * cache adds 17 MB, and a second bean adds on top, so cell 6 shows a running total.
     */
    private void getAppSize() {
        //以Activity作为生命周期的Owner
        appSizeVM.getLiveData(this).observe(this, appSizeBean -> {
            appSize += appSizeBean.apkSize + appSizeBean.dataSize + appSizeBean.mCacheSize;
            gvAdapter.getData().get(6).setCacheInfo(FileSizeUtil.formatFileSize(appSize));
            gvAdapter.notifyItemChanged(6);
        });
    }

    /**
     * Used space is total minus usable. Example: 64 GB total with 20 GB usable shows 44 GB used
     * and 20 GB left in row 0.
     */
    private void getSpace() {

        File sdcard = android.os.Environment.getExternalStorageDirectory();
        String used = FileSizeUtil.formatFileSize(sdcard.getTotalSpace() - sdcard.getUsableSpace());
        String free = FileSizeUtil.formatFileSize(sdcard.getUsableSpace());


        lvAdapter.getData().get(0).setCacheInfo("已占用" + used + "剩余" + free);
        lvAdapter.notifyItemChanged(0);
    }

    /**
     * Requires Const.groups to be non-null. Sums fileSize over every photo in every group; for
     * example, two groups of three 1 MB photos give 6 MB.
     */
    private void getSimilarPhotoSpace() {
        similarSize = 0;
        for (int i = 0; i < Const.groups.size(); i++) {

            for (int j = 0; j < Const.groups.get(i).photos.size(); j++) {
                EssFile m = Const.groups.get(i).photos.get(j);
                similarSize = similarSize + m.fileSize;
            }
        }
        // The second figure is free space on the whole card, not space tied to the photos.
        File sdcard = android.os.Environment.getExternalStorageDirectory();
        String used = FileSizeUtil.formatFileSize(similarSize);
        String free = FileSizeUtil.formatFileSize(sdcard.getUsableSpace());


        lvAdapter.getData().get(2).setCacheInfo("已占用" + used + "剩余" + free);
        lvAdapter.notifyItemChanged(2);
    }

    /**
     * Sums the given files' sizes into row 1, with free space on the card beside it; an empty list
     * shows zero used.
     */
    private void getBigFileSpace(List<EssFile> files) {
        bigSize = 0;
        for (int i = 0; i < files.size(); i++) {

            EssFile f = files.get(i);

            bigSize = bigSize + f.fileSize;
        }
        File sdcard = android.os.Environment.getExternalStorageDirectory();
        String used = FileSizeUtil.formatFileSize(bigSize);
        String free = FileSizeUtil.formatFileSize(sdcard.getUsableSpace());


        lvAdapter.getData().get(1).setCacheInfo("已占用" + used + "剩余" + free);
        lvAdapter.notifyItemChanged(1);
    }

}
