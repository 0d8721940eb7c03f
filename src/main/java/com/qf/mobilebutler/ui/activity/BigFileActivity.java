/*
 * Lists large files from EssMimeDetailsTypeCollection's "big" load and lets the user delete the
 * checked ones. The loader's list replaces the adapter data and re-totals the clean button. A
 * click on that button counts the checked files and, if there are any, asks in a dialog.
 * Confirming deletes the files on an io thread; then, on the main thread, the code drops them from
 * the list, re-totals the button and posts BigFileEvent. The adapter is given this activity, and
 * isChecked on each EssFile is what all these steps read.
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
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.event.BigFileEvent;
import com.qf.mobilebutler.loader.EssMimeDetailsTypeCollection;
import com.qf.mobilebutler.ui.adapter.BigFileAdapter;
import com.qf.mobilebutler.utils.FileSizeUtil;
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

/**
 * 大文件: the files of 10 MiB and more, largest first. The checked are deleted after the dialog,
 * then BigFileEvent is posted.
 */
public class BigFileActivity extends BaseActivity implements EssMimeDetailsTypeCollection.EssMimeDetailsTypeCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    private BigFileAdapter bigFileAdapter;
    /**
     * Created with the activity. onCreate and load run in initView, and onDestroy runs in this
     * activity's onDestroy.
     */
    private EssMimeDetailsTypeCollection detailsTypeCollection = new EssMimeDetailsTypeCollection();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_file;
    }

    @Override
    protected void initView() {
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("大文件");

        bigFileAdapter = new BigFileAdapter(R.layout.item_big_file, null);
        bigFileAdapter.activity = this;
        recycle.setAdapter(bigFileAdapter);
        detailsTypeCollection.onCreate(this, this);
        // 103 is the loader id that onDestroy later destroys. "big" and 3 are handed to the loader
        // as its type and order arguments.
        detailsTypeCollection.load("big", 3, 103);
    }

    @Override
    public void onFileLoad(List<EssFile> files) {
        bigFileAdapter.setNewData(files);
        upClearStatus();
    }

    @Override
    public void onFileReset() {

    }

    /**
     * Totals the checked files for the clean button; nothing checked shows a grey "清理".
     */
    public void upClearStatus() {
        long size = 0L;
        for (EssFile file : bigFileAdapter.getData()) {
            if (file.isChecked) {
                // Example: checked files with fileSize 15728640 and 20971520 give 36700160, which
                // FileSizeUtil formats after 清理.
                size += file.fileSize;
            }
        }
        if (size == 0) {
            tvClear.setBackgroundColor(getResources().getColor(R.color.huise));
            tvClear.setText("清理");
            return;
        }
        tvClear.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tvClear.setText("清理" + FileSizeUtil.getFileSize(size));
    }

    private void clear() {
        // The checked files are copied out on the main thread first, so the io thread never reads
        // the adapter's list. The same set is later removed from that list.
        List<EssFile> checked = new ArrayList<>();
        for (EssFile file : bigFileAdapter.getData()) {
            if (file.isChecked) {
                checked.add(file);
            }
        }
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@NonNull ObservableEmitter e) throws Exception {
                for (EssFile essFile : checked) {
                    File file = new File(essFile.getFilePath());
                    // Files that no longer exist are skipped.
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // A single onNext after the loop marks the end of the batch; its value is not
                // used.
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
                        // The list changes on the main thread, where the adapter reads it.
                        bigFileAdapter.getData().removeAll(checked);
                        // The positions of several removed rows are not tracked, so the whole list
                        // is redrawn.
                        bigFileAdapter.notifyDataSetChanged();
                        upClearStatus();
                        // Posted once per batch, however many files were removed.
                        EventBus.getDefault().post(new BigFileEvent());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void clearDialog(int count) {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_clear);
        WindowManager.LayoutParams p = window.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics();
        // The dialog spans 85% of the screen width; for example, 918 pixels on a 1080-pixel-wide
        // screen. The cast drops any fraction.
        p.width = (int) (d.widthPixels * 0.85);
        window.setAttributes(p);
        TextView tvCannel = window.findViewById(R.id.tv_cannel);
        TextView tvName = window.findViewById(R.id.tv_name);
        TextView tvSure = window.findViewById(R.id.tv_sure);
        tvName.setText("您勾选了" + count + "个文件，删除后将无法找回");

        dialog.show();
        // Listeners are set after show. Cancel only closes the dialog; confirm starts the deletion
        // and then closes it.
        tvCannel.setOnClickListener((v) -> dialog.dismiss());
        tvSure.setOnClickListener((v) -> {
            clear();
            dialog.dismiss();
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // The count comes from the same isChecked flags that clear reads; for example,
                // three checked files give 您勾选了3个文件 in the dialog.
                int count = 0;
                for (EssFile file : bigFileAdapter.getData()) {
                    if (file.isChecked) {
                        count++;
                    }
                }
                // 没有勾选时不弹窗
                if (count != 0)
                    clearDialog(count);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys loader 103 and drops this activity as the callback, so no result reaches it
        // after it is destroyed.
        detailsTypeCollection.onDestroy();
    }
}
