/*
 * Scans the device for four kinds of junk and deletes the kinds the user keeps selected. initView
 * shows four zero-size rows through onBegin, then asks the mime-type loader for APK files. Its
 * onFileLoad callback turns those files into the APK list and, on an io thread, collects app cache
 * folders, folders of apps no longer installed, and .log/.tmp files. Back on the main thread,
 * onFinish stores the four lists in junks in row order and sums each row's size. clear deletes
 * every path of each selected row on an io thread, then records the time and opens the result
 * screen.
 */
package com.qf.mobilebutler.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.core.bean.CacheInfo;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.bean.JunkInfo;
import com.qf.mobilebutler.loader.EssMimeTypeCollection;
import com.qf.mobilebutler.ui.adapter.CacheCleanAdapter;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.Constant;
import com.qf.mobilebutler.utils.ZSPTool;
import com.qf.mobilebutler.utils.scan.callback.IScanCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 垃圾清理: one row per kind of junk (app caches, APK files, leftovers of removed apps, log and temp
 * files). A row spins while the scan fills it; the clean action deletes the selected kinds.
 */
public class CacheCleanActivity extends BaseActivity implements IScanCallBack, EssMimeTypeCollection.EssMimeTypeCallbacks {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private CacheCleanAdapter cacheCleanAdapter;
    private EssMimeTypeCollection mMimeTypeCollection = new EssMimeTypeCollection();
    /**
     * Each row's junk, in row order. Empty until the scan finishes.
     */
    private List<ArrayList<JunkInfo>> junks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_clean;
    }

    @Override
    protected void initView() {
        tvTitle.setText("垃圾清理");
        // Starts with no rows; onBegin supplies them. The adapter also gets a reference back to
        // this activity.
        cacheCleanAdapter = new CacheCleanAdapter(R.layout.item_cache_clean, null);
        cacheCleanAdapter.activity = this;
        recycle.setAdapter(cacheCleanAdapter);

        onBegin();
        // The APK files; onFileLoad goes on with the files on the external storage.
        mMimeTypeCollection.onCreate(this, this);
        mMimeTypeCollection.load("apk", 3, 6);
    }

    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                clear();
                break;
        }
    }

    @Override
    public void onBegin() {
        // onFinish and clear index junks in this row order: 0 caches, 1 APKs, 2 leftovers, 3
        // others. Each row starts at size 0.
        List<CacheInfo> list = new ArrayList<>();
        list.add(new CacheInfo("缓存垃圾", 0, true));
        list.add(new CacheInfo("安装包", 0, true));
        list.add(new CacheInfo("卸载残留", 0, true));
        list.add(new CacheInfo("其他垃圾", 0, true));
        cacheCleanAdapter.setNewData(list);
    }

    @Override
    public void onProgress(JunkInfo content) {
    }

    @Override
    public void onFinish(ArrayList<JunkInfo> cacheJunks, ArrayList<JunkInfo> apkJunks, ArrayList<JunkInfo> residueJunks, ArrayList<JunkInfo> othersList) {
        // Row i of the adapter is paired with list i here, so the adapter must already hold at
        // least four rows, which onBegin puts in place before any scan starts.
        junks = Arrays.asList(cacheJunks, apkJunks, residueJunks, othersList);
        for (int i = 0; i < junks.size(); i++) {
            CacheInfo cacheInfo = cacheCleanAdapter.getData().get(i);
            // The size is reset before summing so the row shows only this scan's total. For
            // example, cache entries of 1024 and 2048 bytes give row 0 a size of 3072.
            cacheInfo.size = 0;
            for (JunkInfo junkInfo : junks.get(i)) {
                cacheInfo.size += junkInfo.size;
            }
            // Status 2 is set only here, after the row's total is in place.
            cacheInfo.status = 2;
        }
        cacheCleanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOverTime() {
    }

    @Override
    public void onFileLoad(List<EssFile> files) {
        // Every file the loader found becomes one APK entry with its path and size. An empty
        // result yields an empty row of size 0.
        ArrayList<JunkInfo> apkJunks = new ArrayList<>();
        for (EssFile file : files) {
            apkJunks.add(new JunkInfo(file.getFilePath(), file.fileSize));
        }
        ArrayList<JunkInfo> cacheJunks = new ArrayList<>();
        ArrayList<JunkInfo> residueJunks = new ArrayList<>();
        ArrayList<JunkInfo> othersList = new ArrayList<>();
        // The three lists are filled only inside this background block. onFinish reads them only
        // after the block has emitted, and observeOn moves that call to the main thread.
        Observable.<Boolean>create(emitter -> {
            File root = Environment.getExternalStorageDirectory();
            // 缓存垃圾: each installed app's cache folder on the external storage, the one the clean deletes.
            for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
                // An entry is added for every installed package, whether or not its cache folder
                // exists.
                File cache = new File(root, "Android/data/" + info.packageName + "/cache");
                cacheJunks.add(new JunkInfo(cache.getPath(), FileSizeUtil.getSize(cache)));
            }
            // 卸载残留: the folders under Android/data whose app is no longer installed.
            File[] dirs = new File(root, "Android/data").listFiles();
            // listFiles returns null when Android/data is missing or unreadable; in that case no
            // leftovers are reported.
            if (dirs != null) {
                for (File dir : dirs) {
                    try {
                        // Only the failure of this lookup matters. getPackageInfo throws
                        // NameNotFoundException for a name with no installed package, and that
                        // folder is then counted as a leftover.
                        getPackageManager().getPackageInfo(dir.getName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        residueJunks.add(new JunkInfo(dir.getPath(), FileSizeUtil.getSize(dir)));
                    }
                }
            }
            // Walks the whole external storage tree, so the time this step takes grows with the
            // number of files there.
            findOthers(root, othersList);
            // A single item is emitted and the stream never completes; the item only triggers
            // onFinish.
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> onFinish(cacheJunks, apkJunks, residueJunks, othersList));
    }

    @Override
    public void onFileReset() {
    }

    /**
     * 其他垃圾: the .log and .tmp files anywhere under dir.
     */
    private void findOthers(File dir, List<JunkInfo> list) {
        File[] files = dir.listFiles();
        // listFiles is null for an unreadable folder or a non-folder, which ends that branch
        // instead of failing the scan.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Recurses depth-first into every subfolder. Only the suffix is checked, so
                // app.log and x.tmp match while app.log.1 does not.
                findOthers(file, list);
            } else if (file.getName().endsWith(".log") || file.getName().endsWith(".tmp")) {
                list.add(new JunkInfo(file.getPath(), file.length()));
            }
        }
    }

    private void delete(File file) {
        // Children are deleted first because File.delete fails on a non-empty folder. For a plain
        // file, listFiles is null and only the file itself is removed. Failed deletes are not
        // reported.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }

    /**
     * Deletes the junk of the selected rows, stores the time under Constant.cacheClean and opens the
     * result screen.
     */
    private void clear() {
        Observable.<Boolean>create(emitter -> {
            // junks is empty until onFinish has run. A clear before the scan ends therefore
            // deletes nothing, but it still records the time and opens the result screen.
            for (int i = 0; i < junks.size(); i++) {
                // The selection of row i decides whether list i is deleted, which relies on the
                // shared row order set in onBegin and onFinish.
                if (cacheCleanAdapter.getData().get(i).isSelect) {
                    for (JunkInfo junkInfo : junks.get(i)) {
                        delete(new File(junkInfo.path));
                    }
                }
            }
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    // Runs on the main thread, and only after every deletion has finished.
                    ZSPTool.putLong(Constant.cacheClean, System.currentTimeMillis());
                    startActivity(new Intent(CacheCleanActivity.this, WXClearOverActivity.class).putExtra("over", false));
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is released after the base class has done its own teardown.
        mMimeTypeCollection.onDestroy();
    }
}
