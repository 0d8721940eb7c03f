/*
 * Lists mp3 files from the mime-type loader and lets the user play one or pick several for
 * deletion. Picks live in clearList, which addClearFile, removeClearFile and the select-all button
 * change; each change reruns getClearSize to show the picked total on the clean button. The clean
 * button opens a confirmation dialog, and confirming deletes the picked files on an io thread,
 * then removes them from the shown list on the main thread. Leaving the screen stops playback.
 */
package com.qf.mobilebutler.ui.activity;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.loader.EssMimeTypeCollection;
import com.qf.mobilebutler.ui.adapter.MusicAdapter;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.MusicPlayer;
import com.qf.mobilebutler.utils.ZUiUtils;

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
 * 音乐: the mp3 files in MusicAdapter; a row plays through MusicPlayer, picked files are deleted
 * after the confirmation dialog.
 */
public class MusicActivity extends BaseActivity implements EssMimeTypeCollection.EssMimeTypeCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_all_choose)
    TextView tvAllChoose;
    private MusicAdapter musicAdapter;
    private EssMimeTypeCollection mMimeTypeCollection = new EssMimeTypeCollection();
    //所有的音乐
    private List<EssFile> essFiles;
    /**
     * Picked files, in the order picked, each once.
     */
    private Set<EssFile> clearList = new LinkedHashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music;
    }

    @Override
    protected void initView() {
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("音乐");

        musicAdapter = new MusicAdapter(R.layout.item_music_list, null);
        musicAdapter.activity = this;
        recycle.setAdapter(musicAdapter);
        recycle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so a row tap plays the file shown
                // in that row.
                MusicPlayer.getPlayer().play(musicAdapter.getData().get(position).getFilePath());
            }
        });
        mMimeTypeCollection.onCreate(this, this);
        mMimeTypeCollection.load("mp3", 3, 5);
    }

    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.tv_all_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // With nothing picked, no confirmation dialog appears.
                if (clearList.size() != 0) {
                    clearDialog();
                }
                break;
            case R.id.tv_all_choose:
                // If everything was picked, the selection is emptied; otherwise every file is picked.
                boolean selected = tvAllChoose.isSelected();
                tvAllChoose.setSelected(!selected);
                // The adapter and the set are updated together so rows and total agree. For
                // example, with 12 files and none picked, one tap picks all 12, and a second tap
                // clears them.
                musicAdapter.setAllSeclet(!selected);
                clearList.clear();
                if (!selected) {
                    clearList.addAll(musicAdapter.getData());
                }
                getClearSize();
                break;
        }
    }

    public void addClearFile(EssFile file) {
        // A set ignores a repeated add, so the same file is never counted twice in the total.
        clearList.add(file);
        getClearSize();
    }

    public void removeClearFile(EssFile file) {
        // Removing a file that is not picked changes nothing, but the total is still refreshed.
        clearList.remove(file);
        getClearSize();
    }

    /** The picked files: the adapter shows a row as picked when its file is here. */
    public Set<EssFile> getClearList() {
        return clearList;
    }

    @Override
    public void onFileLoad(List<EssFile> files) {
        // The adapter holds this same list, so removals made in clear() show after
        // notifyDataSetChanged.
        essFiles = files;
        musicAdapter.setNewData(essFiles);
    }

    @Override
    public void onFileReset() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMimeTypeCollection.onDestroy();
        // Playback does not outlive the list.
        MusicPlayer.getPlayer().stop();
    }

    /*
     * 清理确认dialog弹窗
     * */
    private void clearDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_clear);
        WindowManager.LayoutParams params = window.getAttributes();
        // 85% of the screen width.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        // The width is applied after it is changed. For example, a 1080-pixel-wide screen gives a
        // 918-pixel dialog, and the cast drops any fraction.
        window.setAttributes(params);

        TextView tvCannel = window.findViewById(R.id.tv_cannel);
        TextView tvName = window.findViewById(R.id.tv_name);
        TextView tvSure = window.findViewById(R.id.tv_sure);
        // The count is taken when the dialog opens.
        tvName.setText("您勾选了" + clearList.size() + "首音乐，删除后将无法找回");
        dialog.show();
        tvCannel.setOnClickListener(v -> dialog.dismiss());
        tvSure.setOnClickListener(v -> {
            // Deletion starts before the dialog closes; the list refresh follows later on the main
            // thread.
            clear();
            dialog.dismiss();
        });
    }

    /*
     * 清理文件: deleted on the io thread, the list refreshed on the main thread.
     * */
    private void clear() {
        // The io thread only deletes, from a copy of the picks; the list changes in onNext.
        List<EssFile> checked = new ArrayList<>(clearList);
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@NonNull ObservableEmitter e) throws Exception {
                for (EssFile file : checked) {
                    File f = new File(file.getFilePath());
                    // Files already gone are skipped. A failed delete is not reported, and that
                    // file still leaves the list.
                    if (f.exists()) {
                        f.delete();
                    }
                }
                // One item signals the end of the deletions; the stream never completes.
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
                        // removeAll drops every entry equal to a checked file, then the picks are
                        // emptied so the total starts over.
                        essFiles.removeAll(checked);
                        clearList.clear();
                        musicAdapter.notifyDataSetChanged();
                        // Stays hidden until a later pick makes getClearSize show it again.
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

    /*
     * 实时展示清理内容的文件大小
     * */
    private void getClearSize() {
        // Sums the picks on each change. For example, picks of 3,000,000 and 2,000,000 bytes give
        // 5,000,000, shown after 清理 in FileSizeUtil's format.
        long size = 0;
        for (EssFile file : clearList) {
            size += file.fileSize;
        }
        // A zero total resets the text but does not change visibility, so a button hidden by
        // clear() stays hidden until a pick with a nonzero size.
        if (size == 0) {
            tvClear.setText("清理");
            return;
        }
        tvClear.setVisibility(View.VISIBLE);
        tvClear.setText("清理" + FileSizeUtil.getFileSize(size));
    }
}
