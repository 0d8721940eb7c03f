/*
 * Lets the user pick photos in the similar-photo groups and delete them. The adapter reports picks
 * through addClearFile, removeClearFile and the list versions, which keep clearList and the clean
 * button's label in step, and reads the picks back through getClearList. Confirming the dialog
 * deletes the files on an io thread. It then returns to the main thread to prune the groups, empty
 * the selection and reset smart select.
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
import com.qf.mobilebutler.core.bean.Group;
import com.qf.mobilebutler.core.event.SimilarPicEvent;
import com.qf.mobilebutler.ui.adapter.SimilarDetailsAdapter;
import com.qf.mobilebutler.utils.Const;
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
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 相似图片详情: the groups of Const.groups with their best photo marked; smart select picks all
 * but the best. The selected are deleted after the dialog, Const.groups is updated and
 * SimilarPicEvent is posted.
 */
public class SimilarDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_zhineng)
    TextView tvZhineng;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    private SimilarDetailsAdapter detailsAdapter;
    /**
     * 被选中的图片
     */
    private Set<EssFile> clearList = new LinkedHashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_similar_details;
    }

    @Override
    protected void initView() {
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("相似图片");

        // The adapter is given Const.groups itself, so clear() edits the same list the rows come
        // from.
        detailsAdapter = new SimilarDetailsAdapter(R.layout.item_photo_list, Const.groups);
        // Gives the adapter this activity, so it can report picks and read getClearList.
        detailsAdapter.activity = this;
        recycle.setAdapter(detailsAdapter);
    }

    private void clear() {
        // Deletes each picked file that still exists, skipping files already gone from disk, then
        // emits one value once every delete has run.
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
                        // The groups change on the main thread, where the adapters read them.
                        for (EssFile essFile : clearList) {
                            for (Group group : Const.groups) {
                                // The break stops at the first group that held the file, so each
                                // file is taken out of one group only.
                                if (group.photos.remove(essFile)) {
                                    break;
                                }
                            }
                        }
                        // 少于两张的组不再是相似图片
                        Iterator<Group> iterator = Const.groups.iterator();
                        while (iterator.hasNext()) {
                            // Example: a group of 3 with 2 deleted keeps 1 photo and is removed; a
                            // group of 3 with 1 deleted keeps 2 and stays.
                            if (iterator.next().photos.size() < 2) {
                                iterator.remove();
                            }
                        }
                        // Emptying the set first makes getClearSize total zero and return the
                        // button to its grey state.
                        clearList.clear();
                        getClearSize();
                        // Nothing stays ticked: smart select goes off and the lists are bound afresh.
                        tvZhineng.setSelected(false);
                        detailsAdapter.setZhiNeng(0);
                        recycle.setAdapter(detailsAdapter);
                        // Posted last, so any listener already sees the pruned Const.groups.
                        EventBus.getDefault().post(new SimilarPicEvent());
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
        // The dialog takes 85 percent of the screen width, for example 918 px on a 1080 px screen.
        p.width = (int) (d.widthPixels * 0.85);
        window.setAttributes(p);
        TextView tvCannel = window.findViewById(R.id.tv_cannel);
        TextView tvName = window.findViewById(R.id.tv_name);
        TextView tvSure = window.findViewById(R.id.tv_sure);
        // The count is taken when the dialog opens; three picks give "您勾选了3张图片，删除后将无法找回".
        tvName.setText("您勾选了" + clearList.size() + "张图片，删除后将无法找回");

        dialog.show();
        tvCannel.setOnClickListener((v) -> dialog.dismiss());
        // Confirm starts the deletion and then closes the dialog; cancel only closes it and keeps
        // the selection.
        tvSure.setOnClickListener((v) -> {
            clear();
            dialog.dismiss();
        });
    }

    /**
     * Totals the selected pictures for the clean button; nothing selected shows a grey "清理".
     */
    private void getClearSize() {
        // Example: picks of 1572864 and 524288 bytes sum to 2097152, and the button reads
        // "清理2.00MB".
        long size = 0L;
        for (EssFile file : clearList) {
            size += file.fileSize;
        }
        // The check is on the total, not on an empty set, so picks that are all zero bytes also
        // show the grey "清理".
        if (size == 0) {
            tvClear.setBackgroundColor(getResources().getColor(R.color.huise));
            tvClear.setText("清理");
            return;
        }
        tvClear.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tvClear.setText("清理" + FileSizeUtil.getFileSize(size));
    }

    public void addClearFile(EssFile file) {
        // Each change adds up the whole set again rather than adjusting a running total.
        clearList.add(file);
        getClearSize();
    }

    public void removeClearFile(EssFile file) {
        clearList.remove(file);
        getClearSize();
    }

    /**
     * The list versions let a whole group be picked or unpicked with a single relabel.
     */
    public void addClearList(List<EssFile> files) {
        clearList.addAll(files);
        getClearSize();
    }

    public void removeClearList(List<EssFile> files) {
        clearList.removeAll(files);
        getClearSize();
    }

    /** The picked files: the adapter shows a row as picked when its file is here. */
    public Set<EssFile> getClearList() {
        // Returns the set itself, not a copy, so changes through it alter the selection without
        // updating the label.
        return clearList;
    }

    @OnClick({R.id.iv_back, R.id.tv_zhineng, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_zhineng:
                // 智能选择: selects every photo but the best of each group; a second tap clears it.
                boolean selected = tvZhineng.isSelected();
                tvZhineng.setSelected(!selected);
                detailsAdapter.setZhiNeng(selected ? -1 : 1);
                break;
            case R.id.tv_clear:
                // 没有选中时不弹窗
                if (clearList.size() != 0)
                    clearDialog();
                break;
        }
    }
}
