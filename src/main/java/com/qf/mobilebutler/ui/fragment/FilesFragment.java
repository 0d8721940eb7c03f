/*
 * Lists files of one kind, given by the type and position arguments, and lets the user pick some
 * and delete them. initView reads the arguments, creates the adapter with a reference back to this
 * fragment, and starts EssMimeDetailsTypeCollection, which delivers the files to onFileLoad. Picks
 * are kept in clearList through the add and remove methods, each of which refreshes the clear
 * button's size text. Pressing clear asks for confirmation, deletes the picked files on the io
 * thread, then drops them from the list and the selection on the main thread.
 */
package com.qf.mobilebutler.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseFragment;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.loader.EssMimeDetailsTypeCollection;
import com.qf.mobilebutler.ui.adapter.FileTypeAdapter;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.MusicPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 展示文件 音频 视频 压缩包 文档 等 列表的fragment
 */
public class FilesFragment extends BaseFragment implements EssMimeDetailsTypeCollection.EssMimeDetailsTypeCallbacks {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_all_choose)
    TextView tvAllChoose;

    private FileTypeAdapter fileTypeAdapter;
    private EssMimeDetailsTypeCollection mMimeTypeCollection = new EssMimeDetailsTypeCollection();
    private String type;
    private int position;
    //所有的文件
    List<EssFile> essFiles ;
    /**
     * Being a set, it ignores a file that is picked twice, so that file's size is counted once;
     * the linked variant keeps the order of picking.
     */
    private Set<EssFile> clearList = new LinkedHashSet<>();
    private static final String ARG_TYPE = "param1";
    private static final String ARG_POSITION = "position";
    
    public FilesFragment() {
        // Required empty public constructor
    }

    /**
     * The values are stored in the argument Bundle rather than fields, so the fragment can read
     * them again in initView after being recreated.
     */
    public static FilesFragment newInstance(String type, int position) {
        FilesFragment fragment = new FilesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }


    public void addClearFile(EssFile file) {
        clearList.add(file);
        getClearSize();
    }
    /**
     * Replaces the selection with every file the adapter currently holds.
     */
    public void addClearList() {
        clearList.clear();
        clearList.addAll(fileTypeAdapter.getData());
        getClearSize();
    }

    public void removeClearFile(EssFile file) {
        clearList.remove(file);
        getClearSize();
    }
    public void removeClearList() {
        clearList.clear();
        getClearSize();
    }

    /** The picked files: the adapter shows a row as picked when its file is here. */
    public Set<EssFile> getClearList() {
        return clearList;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_files;
    }

    @Override
    protected void initView(View view) {
        
        // Without arguments, type stays null and position stays 0 when load is called.
        if (getArguments() != null) {
           type = getArguments().getString(ARG_TYPE);
           position = getArguments().getInt(ARG_POSITION);

        }
        fileTypeAdapter = new FileTypeAdapter(R.layout.item_music_list, null);
        fileTypeAdapter.fragment =this;
        recycle.setAdapter(fileTypeAdapter);
        mMimeTypeCollection.onCreate( getActivity(),this);
        mMimeTypeCollection.load(type,5,position + 3);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMimeTypeCollection.onDestroy();
        MusicPlayer.getPlayer().stop();

    }

    @Override
    public void onFileLoad(List<EssFile> essFiles) {
        // clear() later removes deleted files from this same list before notifying the adapter.
        this.essFiles = essFiles;
        fileTypeAdapter.setNewData(this.essFiles);
    }

    @Override
    public void onFileReset() {

    }

    @OnClick({R.id.tv_all_choose, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_choose:
                // The state before the click decides the action. If the button was selected, it is
                // now deselected and the selection is emptied; otherwise every file is picked.
                boolean selected = tvAllChoose.isSelected();
                tvAllChoose.setSelected(!selected);

                fileTypeAdapter.setAllSeclet(!selected);

                if (selected){
                    removeClearList();
                }else {
                    addClearList();
                }

                break;
            case R.id.tv_clear:

                // An empty selection opens no dialog.
                if (clearList.size() == 0){
                    return;
                }
                clearDialog();
                break;
        }
    }

    /*
    * 清理确认dialog弹窗
    * */
    private void clearDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.CustomDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_clear);

        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog takes 85% of the screen width; on a 1080-pixel-wide screen that is 918
        // pixels.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        window.setAttributes(params);

        TextView tvCannel = window.findViewById(R.id.tv_cannel);
        TextView tvName = window.findViewById(R.id.tv_name);
        TextView tvSure = window.findViewById(R.id.tv_sure);

        tvName.setText("您勾选了"+clearList.size()+"个文件，删除后将无法找回");
        dialog.show();

        tvCannel.setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        tvSure.setOnClickListener(view1 -> {
            clear();
            dialog.dismiss();
        });


    }

    /*
    * 清理文件
    * */
    private void clear() {
        // The deletion works on this snapshot, so picks made while it runs do not change which
        // files are deleted or removed afterwards.
        List<EssFile> checked = new ArrayList<>(clearList);
        Observable
                .create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter e) throws Exception {

                        // Runs on the io thread over a copy of the selection, and only deletes
                        // files: the list and the selection change in onNext, on the main thread.
                        Iterator<EssFile> iterator = checked.iterator();
                        while (iterator.hasNext()) {
                            EssFile file = iterator.next();
                            File f = new File(file.getFilePath());

                            // Paths that no longer exist are skipped, but onNext still removes
                            // them from the list and the selection.
                            if (f.exists()) {
                                f.delete();
                            }
                        }

                        e.onNext("");
                    }
                })
                .subscribeOn(Schedulers.io())//订阅事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//观察者接收事件处理在主线程
                .subscribe(new Observer() {//观察者
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                                // Every file in the snapshot leaves both the list and the
                                // selection before the rows are redrawn and the clear button is
                                // hidden.
                                essFiles.removeAll(checked);
                                clearList.removeAll(checked);
                                fileTypeAdapter.notifyDataSetChanged();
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
        long size = 0;
        for (EssFile essFile : clearList) {
            size+=essFile.fileSize;
        }

        // At size 0, only the text is reset and the button's visibility is left as it was.
        // Otherwise the button is shown with the total size; for example, picks of 1024 and 2048
        // bytes pass 3072 to FileSizeUtil.getFileSize.
        if (size == 0){
            tvClear.setText("清理");
        }else {
            tvClear.setVisibility(View.VISIBLE);

            tvClear.setText("清理"+FileSizeUtil.getFileSize(size));
        }


    }


}
