/*
 * Lists the files found under a set of directory paths, chosen by a numeric type, and deletes the
 * ones the user marks. initView reads the paths and type from the arguments and calls getFile,
 * which scans on the io thread and hands the result to the adapter on the main thread. Each
 * entry's isSelect flag is the selection. upClearStatus counts the flags into selectSize and the
 * clear button text, onViewClicked opens the confirm dialog only when selectSize is above zero,
 * and clear deletes the selected files. Both subscriptions go into disposables, which is cleared
 * in onDestroyView.
 */
package com.qf.mobilebutler.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseFragment;
import com.qf.mobilebutler.core.bean.WXFile;
import com.qf.mobilebutler.ui.adapter.FileListAdapter;
import com.qf.mobilebutler.utils.FileDirUtils;
import com.qf.mobilebutler.utils.FileSizeUtil;
import com.qf.mobilebutler.utils.ZTimeTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 图片
 */
public class WXFragment extends BaseFragment {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    /**
     * Bundle keys for the path list and the type, written by newInstance and read in initView.
     */
    private static final String ARG_PATHS = "param1";
    private static final String ARG_TYPE = "param2";
    /**
     * Set only by upClearStatus. It stays 0 until the first count, so until then the clear button
     * does nothing.
     */
    private int selectSize;
    private ArrayList<String> paths;
    /**
     * Selects the scan in getFile; 0 when no arguments were given.
     */
    private int type;
    private FileListAdapter fileListAdapter;
    /**
     * The scan and the deletion, disposed with the views they update.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Runs the deletion on the io thread over a copy of the list. Selected files that no longer
     * exist on disk, or that cannot be deleted, stay in the list.
     */
    private void clear() {
        // The io thread iterates this copy, not the adapter's own list.
        List<WXFile> files = new ArrayList<>(fileListAdapter.getData());
        List<WXFile> deleted = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@NonNull ObservableEmitter emitter) throws Exception {
                Iterator<WXFile> iterator = files.iterator();
                while (iterator.hasNext()) {
                    WXFile next = iterator.next();
                    if (next.isSelect) {
                        if (next.file.exists()) {
                            // Only the deleted entries leave the list, in onNext on the main
                            // thread, where the adapter reads it.
                            if (next.file.delete()) {
                                deleted.add(next);
                            }
                        }
                    }
                }
                // Emits once, after every selected entry has been tried; the empty string carries
                // no data.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // Removal is by equality against the adapter's list, on the main thread.
                        fileListAdapter.getData().removeAll(deleted);
                        // Recounts what is still selected, such as files that could not be
                        // deleted. onViewClicked reads selectSize.
                        upClearStatus();
                        fileListAdapter.notifyDataSetChanged();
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
    protected void initView(View view) {

        // Without arguments, paths stays null and type stays 0.
        if (getArguments() != null) {
            paths = getArguments().getStringArrayList(ARG_PATHS);
            type = getArguments().getInt(ARG_TYPE);
        }
        fileListAdapter = new FileListAdapter(null);
        fileListAdapter.fragment = this;
        recycle.setAdapter(fileListAdapter);
        getFile(paths, type);

    }

    /**
     * Scans each path with FileDirUtils according to fileType and joins the matches of all paths
     * in order. For example, type 2 with two paths gives every ".amr" match under the first path
     * followed by those under the second. Type 6 uses getAllFile1 with "png" while type 8 uses
     * getAllFile with "png". Any type other than 2, 3 and 5 to 8 takes whatever
     * FileDirUtils.getFile returns for the path.
     */
    public void getFile(final List<String> pathList, int fileType) {
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@NonNull ObservableEmitter emitter) throws Exception {
                List<File> files = new ArrayList<>();
                for (String path : pathList) {
                    if (fileType == 2) {
                        files.addAll(new FileDirUtils().getAllFile(path, ".amr"));
                    } else if (fileType == 3) {
                        files.addAll(new FileDirUtils().getAllFile(path, "_cover"));
                    } else if (fileType == 5) {
                        files.addAll(new FileDirUtils().getAllFile(path, "mp4"));
                    } else if (fileType == 6) {
                        files.addAll(new FileDirUtils().getAllFile1(path, "png"));
                    } else if (fileType == 7) {
                        files.addAll(new FileDirUtils().getAllFile(path, "slk"));
                    } else if (fileType == 8) {
                        files.addAll(new FileDirUtils().getAllFile(path, "png"));
                    } else {
                        files.addAll(FileDirUtils.getFile(path));
                    }
                }
                List<WXFile> list = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    WXFile f = new WXFile();
                    f.file = file;
                    // Each file becomes a WXFile with its last-modified time formatted as
                    // "yyyy-MM-dd HH:mm" and a size from FileSizeUtil.
                    f.fileData = ZTimeTool.milliseconds2String(file.lastModified(), "yyyy-MM-dd HH:mm");
                    f.fileSize = FileSizeUtil.getAutoFileOrFilesSize(file);
                    // Types 5 to 8, and any larger value, set the entry's type to 1.
                    if (fileType > 4) {
                        f.type = 1;
                    }
                    list.add(f);
                }
                emitter.onNext(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        List<WXFile> files = (List<WXFile>) o;
                        // An empty result leaves the adapter's current rows in place.
                        if (!files.isEmpty()) {
                            fileListAdapter.setNewData(files);
                        }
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
     * Builds a dialog 85% of the screen width. The message counts the entries marked isSelect when
     * the dialog opens, which are the entries clear will try to delete.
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

        int size = 0;
        Iterator<WXFile> iterator = fileListAdapter.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSelect) {
                size++;
            }
        }
        tv_name.setText("您勾选了" + size + "张图片，删除后将无法找回");
        dialog.show();
        tv_cannel.setOnClickListener(v -> dialog.dismiss());
        tv_sure.setOnClickListener(v -> {
            clear();
            dialog.dismiss();
        });
    }


    /**
     * Puts the path list and the type into the arguments so initView can read them after
     * recreation.
     */
    public static Fragment newInstance(ArrayList<String> path, int type) {

        Fragment fragment = new WXFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PATHS, path);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Counts the marked rows, stores the count in selectSize and updates the button. With 3 marked
     * rows the text reads 清理（3）张 on the biue color; with none it reads 清理（0）张 on huise10.
     */
    public void upClearStatus() {
        int count = 0;
        Iterator<WXFile> iterator = fileListAdapter.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSelect) {
                count++;
            }
        }
        selectSize = count;
        if (count > 0) {
            tv_clear.setText("清理（" + count + "）张");
            tv_clear.setBackgroundColor(getResources().getColor(R.color.biue));
        } else {
            tv_clear.setText("清理（0）张");
            tv_clear.setBackgroundColor(getResources().getColor(R.color.huise10));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wx;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes running scans and deletions so they do not touch unbound views, and the
        // container can still be reused if the view is created again.
        disposables.clear();
    }


    @OnClick({R.id.tv_1, R.id.tv_clear})
    public void onViewClicked(View view) {
        // tv_1 is bound for clicks but takes no action; only tv_clear does.
        switch (view.getId()) {
            case R.id.tv_1:
                break;
            case R.id.tv_clear:
                if (selectSize == 0) {
                    return;
                }
                clearDialog();
                break;
        }
    }
}
