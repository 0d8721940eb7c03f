/*
 * Lists the device's APK files in two groups, those that ZAppTool.checkAppInstalled reports as
 * installed and the rest, and lets the user pick files to delete. initView starts an
 * EssMimeTypeCollection load; onFileLoad builds the two ApkPackage groups and hands them to
 * FileApkPackageAdapter, which also gets a reference to this activity. The public add and remove
 * methods keep clearList and the clean button in step. Tapping the clean button opens a confirm
 * dialog, whose confirm action runs clear(). clear() deletes the picked files off the main thread,
 * then drops them from the groups and from clearList.
 */
package com.qf.mobilebutler.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.core.bean.ApkPackage;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.loader.EssMimeTypeCollection;
import com.qf.mobilebutler.ui.adapter.FileApkPackageAdapter;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZAppTool;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileApkActivity extends BaseActivity implements EssMimeTypeCollection.EssMimeTypeCallbacks {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    private FileApkPackageAdapter fileApkAdapter;
    /**
     * Picked files awaiting deletion; being a HashSet, a file picked twice is kept once, as judged
     * by EssFile's equals and hashCode.
     */
    private Set<EssFile> clearList = new HashSet<>();

    /**
     * Tied to this activity in initView and released in onDestroy.
     */
    private EssMimeTypeCollection mMimeTypeCollection = new EssMimeTypeCollection();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_apk;
    }

    @Override
    protected void initView() {

        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("安装包");

        // This activity is passed for both arguments; it implements EssMimeTypeCallbacks, whose
        // onFileLoad receives the results.
        mMimeTypeCollection.onCreate(this, this);
        mMimeTypeCollection.load("apk", 3, 6);
        // The adapter starts with no data; onFileLoad supplies the groups through setNewData.
        fileApkAdapter = new FileApkPackageAdapter(R.layout.item_apkpackage_list, null);
        // The adapter holds this activity directly, which gives it the pick methods and
        // getClearList.
        fileApkAdapter.activity = this;
        recycle.setAdapter(fileApkAdapter);


    }

    private void clear() {

        // Files are deleted on the io scheduler, from a copy of the picks. After the single
        // onNext, the lists change, the clean button hides and the list refreshes on the main
        // thread.
        final List<EssFile> files = new ArrayList<>(clearList);
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@NonNull ObservableEmitter e) throws Exception {
                for (EssFile essFile : files) {
                    File file = new File(essFile.getFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // The emitted value is ignored; onNext only marks that the deletion loop has
                // finished.
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Each deleted file is removed from the first group whose list contains
                        // it, then the scan moves on to the next file.
                        for (EssFile essFile : files) {
                            for (int i = 0; i < apkPackages.size(); i++) {
                                List<EssFile> essFiles = apkPackages.get(i).apkInstalleds;
                                if (essFiles.contains(essFile)) {
                                    essFiles.remove(essFile);
                                    break;
                                }
                            }
                        }
                        // Only the copied files are removed, so files picked while deletion ran
                        // stay in clearList.
                        clearList.removeAll(files);
                        fileApkAdapter.notifyDataSetChanged();
                        // Hidden directly rather than through getClearSize, which would make it
                        // visible again.
                        tvClear.setVisibility(View.GONE);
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
     * Set by onFileLoad: index 0 holds the installed APKs and index 1 the rest; clear() edits
     * these lists in place.
     */
    List<ApkPackage> apkPackages;

    private void clearDialog() {

        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_clear);
        WindowManager.LayoutParams p = window.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics();
        // The dialog takes 85% of the screen width, e.g. a 1080px-wide screen gives (int) 918.0 =
        // 918px.
        p.width = (int) (d.widthPixels * 0.85);
        window.setAttributes(p);
        TextView tvCannel = window.findViewById(R.id.tv_cannel);
        TextView tvName = window.findViewById(R.id.tv_name);
        TextView tvSure = window.findViewById(R.id.tv_sure);
        // The message includes the current number of picked files.
        tvName.setText("您勾选了" + clearList.size() + "个文件，删除后将无法找回");

        dialog.show();
        // Cancel only dismisses the dialog; confirm runs clear() first, then dismisses.
        tvCannel.setOnClickListener((v) -> dialog.dismiss());
        tvSure.setOnClickListener((v) -> {
            clear();
            dialog.dismiss();

        });
    }

    private void getClearSize() {
        // A clean hides the button; the next pick shows it again.
        tvClear.setVisibility(View.VISIBLE);
        // The button label shows the sum of fileSize over every pick. An empty set, or sizes that
        // add up to 0, gets the grey colour and a bare label; otherwise the button gets the
        // primary colour and the size as formatted by FileSizeUtil.
        long size = 0L;
        for (EssFile apkInstalled : clearList) {
            size += apkInstalled.fileSize;
        }
        if (size == 0) {
            tvClear.setBackgroundColor(getResources().getColor(R.color.huise));
            tvClear.setText("清理");
            return;
        }
        tvClear.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tvClear.setText("清理" + FileSizeUtil.getFileSize(size));
    }

    /**
     * Each pick change recomputes the button from the whole set, so the order of adds and removes
     * does not matter.
     */
    public void addClearFile(EssFile file) {
        clearList.add(file);
        getClearSize();
    }

    public void addClearList(List<EssFile> list) {
        clearList.addAll(list);
        getClearSize();
    }

    public void removeClearFile(EssFile file) {
        clearList.remove(file);
        getClearSize();
    }

    public void removeClearList(List<EssFile> list) {
        clearList.removeAll(list);
        getClearSize();
    }

    /** The picked files: the adapter shows a row as picked when its file is here. */
    public Set<EssFile> getClearList() {
        return clearList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call made in initView.
        mMimeTypeCollection.onDestroy();
    }

    @Override
    public void onFileLoad(List<EssFile> result) {

        // The results are split by path. For example, results [a, b, c] with only b installed give
        // group 0 = [b] and group 1 = [a, c]. Every load builds a fresh apkPackages list that
        // replaces the old one.
        ArrayList<EssFile> uninstalleds = new ArrayList<>();
        ArrayList<EssFile> apkInstalleds = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            EssFile essFile = result.get(i);

            if (ZAppTool.checkAppInstalled(this, essFile.getFilePath())) {
                apkInstalleds.add(essFile);

            } else {
                uninstalleds.add(essFile);
            }
        }

        apkPackages = new ArrayList<>();
        ApkPackage apk1 = new ApkPackage();
        apk1.apkInstalleds = apkInstalleds;
        // isInstanll marks this as the installed group; the second group gets false.
        apk1.isInstanll = true;
        apkPackages.add(apk1);
        ApkPackage apk2 = new ApkPackage();
        apk2.apkInstalleds = uninstalleds;
        apk2.isInstanll = false;
        apkPackages.add(apk2);

        fileApkAdapter.setNewData(apkPackages);

    }

    @Override
    public void onFileReset() {

    }


    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // With no picks the button does nothing, so an empty confirm dialog never opens.
                if (clearList.size() != 0)
                    clearDialog();
                break;
        }
    }


}
