/*
 * Groups a copy of the shared picture list into month sections for PhotoDetailsAdapter, lets the
 * user pick pictures and deletes the picked ones from storage. The picked set clearList and the
 * section list photoGroups are the shared state. The adapter is handed this activity, and the
 * public add and remove methods change clearList and redraw the clean button each time. Tapping
 * clean with something picked opens a confirm dialog. Confirming deletes the files on an io
 * thread, then on the main thread drops them from their sections, empties the set and refreshes
 * the list.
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
import com.qf.mobilebutler.core.bean.PhotoDetailsGroup;
import com.qf.mobilebutler.core.event.PicDetailEvent;
import com.qf.mobilebutler.ui.adapter.PhotoDetailsAdapter;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZTimeTool;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片详情: the pictures of Const.essFiles by month, newest first; the selected are deleted after
 * the dialog, then PicDetailEvent is posted.
 */
public class PicDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    private PhotoDetailsAdapter detailsAdapter;
    /**
     * Holds one entry per month, in the order the months are first met in the sorted files; a
     * section is removed once its last picture is deleted.
     */
    private List<PhotoDetailsGroup> photoGroups = new ArrayList<>();
    /**
     * 被选中的图片
     */
    private Set<EssFile> clearList = new LinkedHashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_detail;
    }

    @Override
    protected void initView() {
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText(getIntent().getStringExtra("title"));

        // 按月分组: sorted newest first, so each month's group follows the one before it.
        List<EssFile> files = new ArrayList<>(Const.essFiles);
        // Sorting a copy leaves Const.essFiles in its own order; the order comes from EssFile's
        // compareTo.
        Collections.sort(files);
        // LinkedHashMap keeps the month keys in first-seen order, so the sections follow the
        // sorted files; a plain HashMap would shuffle them.
        Map<String, PhotoDetailsGroup> groups = new LinkedHashMap<>();
        for (EssFile file : files) {
            // The key holds only year and month, so two files taken days apart in the same month
            // share one section.
            String time = ZTimeTool.milliseconds2String(file.getFileData(), "yyyy年MM月");
            PhotoDetailsGroup group = groups.get(time);
            if (group == null) {
                group = new PhotoDetailsGroup();
                group.time = time;
                group.groupList = new ArrayList<>();
                groups.put(time, group);
            }
            group.groupList.add(file);
        }
        photoGroups.addAll(groups.values());

        detailsAdapter = new PhotoDetailsAdapter(R.layout.item_photo_list, photoGroups);
        // Gives the adapter access to this activity's public selection methods and to
        // getClearList.
        detailsAdapter.activity = this;
        recycle.setAdapter(detailsAdapter);
    }

    private void clear() {
        // The file loop runs on an io thread. The single empty-string item only signals that the
        // loop is done, and onNext then does the list work on the main thread.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@NonNull ObservableEmitter e) throws Exception {
                for (EssFile essFile : clearList) {
                    File file = new File(essFile.getFilePath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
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
                        // The lists change on the main thread, where the adapters read them.
                        for (EssFile essFile : clearList) {
                            // 从所在的组中移除，组空了就不再显示
                            for (PhotoDetailsGroup group : photoGroups) {
                                // remove returns true only in the section that held the file, so
                                // the search stops there; each file was added to exactly one month
                                // section.
                                if (group.groupList.remove(essFile)) {
                                    if (group.groupList.isEmpty()) {
                                        // The break right after ends the for-each before its
                                        // iterator moves on; moving on after this removal would
                                        // throw ConcurrentModificationException.
                                        photoGroups.remove(group);
                                    }
                                    break;
                                }
                            }
                        }
                        // The set is emptied before getClearSize, so the button falls back to the
                        // grey "清理".
                        clearList.clear();
                        getClearSize();
                        detailsAdapter.notifyDataSetChanged();
                        // Tells other screens that pictures changed; PictureActivity reloads its
                        // albums when it gets this event.
                        EventBus.getDefault().post(new PicDetailEvent());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void clearDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_clear);
        WindowManager.LayoutParams p = window.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics();
        // The width is 85% of the screen, for example 918 px on a display 1080 px wide; the height
        // stays as the dialog style sets it.
        p.width = (int) (d.widthPixels * 0.85);
        window.setAttributes(p);
        TextView tvCannel = window.findViewById(R.id.tv_cannel);
        TextView tvName = window.findViewById(R.id.tv_name);
        TextView tvSure = window.findViewById(R.id.tv_sure);
        tvName.setText("您勾选了" + clearList.size() + "张图片，删除后将无法找回");

        dialog.show();
        tvCannel.setOnClickListener((v) -> dialog.dismiss());
        tvSure.setOnClickListener((v) -> {
            // The delete is asynchronous, so the dialog closes at once while the files are still
            // being removed.
            clear();
            dialog.dismiss();
        });
    }

    /**
     * Totals the selected pictures for the clean button; nothing selected shows a grey "清理".
     */
    private void getClearSize() {
        // Sums fileSize over the picked set; if only zero-byte files are picked, the total is 0
        // and the button also goes grey.
        long size = 0L;
        for (EssFile file : clearList) {
            size += file.fileSize;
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
     * Because this is a set, adding the same file object twice keeps one entry, so its size is not
     * counted twice.
     */
    public void addClearFile(EssFile file) {
        clearList.add(file);
        getClearSize();
    }

    public void removeClearFile(EssFile file) {
        clearList.remove(file);
        getClearSize();
    }

    /**
     * Used for a whole section at once; pictures that were already picked are not counted again.
     */
    public void addClearList(List<EssFile> files) {
        clearList.addAll(files);
        getClearSize();
    }

    /**
     * Recomputes the total after the removal, so the button reflects what is left.
     */
    public void removeClearList(List<EssFile> files) {
        clearList.removeAll(files);
        getClearSize();
    }

    /** The picked files: the adapter shows a row as picked when its file is here. */
    public Set<EssFile> getClearList() {
        return clearList;
    }

    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // 没有选中时不弹窗
                if (clearList.size() != 0)
                    clearDialog();
                break;
        }
    }
}
