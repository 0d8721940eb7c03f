/*
 * Lists the video files found by a media search, split into camera videos and other videos, and
 * lets the user pick some and delete them. initView starts the search through
 * EssMimeTypeCollection. onFileLoad sorts the result into the two static lists, and onDataChanged
 * gives the adapter the list that matches this fragment's title. addClearFile, removeClearFile and
 * the select-all handlers keep clearList and the clear button's size total in step. Confirming the
 * dialog runs clear, which removes the picked files from disk and from the media store off the
 * main thread.
 */
package com.qf.mobilebutler.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseFragment;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.loader.EssMimeTypeCollection;
import com.qf.mobilebutler.ui.adapter.VedioAdapter;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZFileTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 视频
 */
public class TakeVedioFragment extends BaseFragment implements EssMimeTypeCollection.EssMimeTypeCallbacks {

    /**
     * These lists are static, so every instance shares them. Title 0 shows cameraVideos (paths
     * containing "DCIM" or "相机"); any other title shows otherVideos. onFileLoad replaces both
     * lists on each load.
     */
    public static ArrayList<EssFile> cameraVideos = new ArrayList<>();//相机
    public static ArrayList<EssFile> otherVideos = new ArrayList<>();//其他
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    /**
     * Bundle key written by newInstance and read in initView.
     */
    private static final String ARG_TITLE = "param1";
    private VedioAdapter vedioAdapter;
    /**
     * 0 selects camera videos and any other value selects the other videos. It is also added into
     * the third argument of the search load.
     */
    private int title;

    /**
     * A LinkedHashSet keeps the picks in the order they were made and ignores a second add of an
     * equal file.
     */
    private Set<EssFile> clearList = new LinkedHashSet<>();//被选中的视频

    /**
     * Deletes on the io thread, over a copy of the selection, and updates the list and the UI on
     * the main thread. Only files that are deleted from disk are removed from the list and from
     * the media store.
     */
    private void clear() {
        // The io thread works on this snapshot, so picks changed on the UI meanwhile do not alter
        // the loop.
        List<EssFile> checked = new ArrayList<>(clearList);
        List<EssFile> deleted = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@NonNull ObservableEmitter emitter) throws Exception {
                Logger.e(checked.size() + "");
                for (EssFile file : checked) {
                    File f = new File(file.getFilePath());
                    // The media store row is found by matching its DATA column to the file path.
                    // ZFileTool then refreshes the media database for that file.
                    if (f.exists() && f.delete()) {
                        deleted.add(file);
                        mActivity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.VideoColumns.DATA + "=?", new String[]{file.getFilePath()});
                        ZFileTool.updateFileFromDatabase(mActivity, f);
                    }
                }
                // A single onNext, with no onComplete, hands control back to the main thread; the
                // empty string carries no data.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Removes the deleted files from the adapter's rows by equality, then
                        // drops all picks, including files that could not be deleted, and hides
                        // the clear button.
                        vedioAdapter.getData().removeAll(deleted);
                        clearList.clear();
                        vedioAdapter.notifyDataSetChanged();
                        tvClear.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The files deleted before the failure leave the list all the same.
                        onNext(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a dialog 85% of the screen width, for example 918 px on a 1080 px screen, stating how
     * many videos are picked. Confirm runs clear and then closes the dialog.
     */
    private void clearDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.CustomDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_clear);
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        int width = getResources().getDisplayMetrics().widthPixels;
        p.width = (int) (width * 0.85);
        window.setAttributes(p);

        TextView tv_cannel = window.findViewById(R.id.tv_cannel);
        TextView tv_name = window.findViewById(R.id.tv_name);
        TextView tv_sure = window.findViewById(R.id.tv_sure);

        tv_name.setText("您勾选了" + clearList.size() + "个视频，删除后将无法找回");
        dialog.show();
        tv_cannel.setOnClickListener(v -> dialog.dismiss());
        tv_sure.setOnClickListener(v -> {
            clear();
            dialog.dismiss();
        });
    }

    /**
     * Sums fileSize over the picks and shows the formatted total on the clear button. A total of
     * 0, as with no picks or only empty files, hides the button. Example: picks of 1048576 and
     * 524288 bytes give 1572864 bytes for FileSizeUtil.getFileSize.
     */
    private void getClearSize() {
        long size = 0;
        for (EssFile file : clearList) {
            size += file.fileSize;
        }
        if (size == 0) {
            tvClear.setVisibility(View.GONE);
            return;
        }
        tvClear.setVisibility(View.VISIBLE);
        tvClear.setText("清理" + FileSizeUtil.getFileSize(size));
    }

    /**
     * 多媒体搜索类
     */
    private EssMimeTypeCollection mMimeTypeCollection = new EssMimeTypeCollection();

    public static TakeVedioFragment newInstance(int title) {
        TakeVedioFragment fragment = new TakeVedioFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Adding a file that is already picked leaves the set unchanged, but the total is still
     * recomputed.
     */
    public void addClearFile(EssFile file) {
        clearList.add(file);
        getClearSize();

    }

    /**
     * Replaces the picks with every row the adapter shows, so clearList then matches the visible
     * category exactly.
     */
    public void addClearList() {
        clearList.clear();
        clearList.addAll(vedioAdapter.getData());
        getClearSize();
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            title = getArguments().getInt(ARG_TITLE);
        }
        vedioAdapter = new VedioAdapter(R.layout.item_video_list, null);
        vedioAdapter.fragment = this;
        recycle.setAdapter(vedioAdapter);
        // Registers this fragment for the callbacks, which must happen before load; results arrive
        // in onFileLoad.
        mMimeTypeCollection.onCreate(mActivity, this);
        // Searches for mp4 files. The last argument is 4 plus title, so fragments with different
        // titles pass different values.
        mMimeTypeCollection.load("mp4", 3, 4 + title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMimeTypeCollection.onDestroy();
    }

    /**
     * Fresh lists are assigned rather than cleared, so a list an adapter got from an earlier load
     * stays as it was. A path is matched anywhere: ".../DCIM/Camera/a.mp4" goes to cameraVideos
     * and ".../Movies/b.mp4" goes to otherVideos.
     */
    @Override
    public void onFileLoad(List<EssFile> list) {
        cameraVideos = new ArrayList<>();
        otherVideos = new ArrayList<>();
        for (EssFile item : list) {

            if (item.getFilePath().contains("DCIM") || item.getFilePath().contains("相机")) {
                cameraVideos.add(item);
            } else {
                otherVideos.add(item);
            }
        }
        onDataChanged(title);
    }

    @Override
    public void onFileReset() {

    }

    /**
     * Takes the title as a parameter, so a caller can show either list. Any exception is printed
     * and not rethrown.
     */
    public void onDataChanged(int title) {
        try {
            Log.e("qi", "onDataChanged+++" + title);
            if (title == 0) {
                vedioAdapter.setNewData(cameraVideos);
            } else {
                vedioAdapter.setNewData(otherVideos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeClearFile(EssFile file) {
        clearList.remove(file);
        getClearSize();
    }

    /**
     * Drops every pick, which hides the clear button through getClearSize.
     */
    public void removeClearList() {
        clearList.clear();
        getClearSize();
    }

    /** The picked files: the adapter shows a row as picked when its file is here. */
    public Set<EssFile> getClearList() {
        // The set itself is returned, not a copy, so callers see later picks.
        return clearList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_take_video;
    }


    /**
     * Clear does nothing when there are no picks. Select-all flips on the button's selected state:
     * from unselected it marks every row and picks them all, and from selected it unmarks every
     * row and clears the picks.
     */
    @OnClick({R.id.tv_clear, R.id.tv_all_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                if (clearList.size() == 0) {
                    return;
                }
                clearDialog();
                break;
            case R.id.tv_all_choose:

                boolean selected = tvAllChoose.isSelected();
                tvAllChoose.setSelected(!selected);
                vedioAdapter.setAllSeclet(!selected);
                if (selected) {
                    removeClearList();
                } else {
                    addClearList();
                }
                break;
        }
    }

    @BindView(R.id.tv_all_choose)
    TextView tvAllChoose;
}
