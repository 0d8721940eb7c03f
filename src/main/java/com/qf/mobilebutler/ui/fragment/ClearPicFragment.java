/*
 * Builds a list of picture-cleanup categories: similar photos, screenshots, and photos older than
 * about half a year. initView shows a loading "similar" row and starts a scan through
 * EssMimeTypeCollection. Each scan result comes back in onFileLoad, where the field type decides
 * which searches run. The searches work on the io thread and update the rows on the main thread.
 * Found groups are kept in Const.groups, and a tapped row's files reach the detail screens through
 * Const.essFiles. EventBus events sent after a cleanup change type, then rescan or rebuild the
 * similar row.
 */
package com.qf.mobilebutler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseFragment;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.bean.Group;
import com.qf.mobilebutler.core.bean.PicPackage;
import com.qf.mobilebutler.core.event.PicDetailEvent;
import com.qf.mobilebutler.core.event.SimilarPicEvent;
import com.qf.mobilebutler.loader.EssMimeTypeCollection;
import com.qf.mobilebutler.ui.activity.PicDetailActivity;
import com.qf.mobilebutler.ui.activity.SimilarDetailsActivity;
import com.qf.mobilebutler.ui.adapter.FilePicAdapter;
import com.qf.mobilebutler.utils.Const;
import com.qf.mobilebutler.utils.SimilarPhoto;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc : 清理垃圾Pic List
 */
public class ClearPicFragment extends BaseFragment implements EssMimeTypeCollection.EssMimeTypeCallbacks {
   
    @BindView(R.id.recycle)
    RecyclerView recycle;
    
    private FilePicAdapter picAdapter;
    /**
     * Row data for the adapter. Index 0 is the similar-photo row added in initView, and
     * setSimilarAdapter reads get(0) as that row; the screenshot and old-photo rows follow it.
     */
    ArrayList<PicPackage> picPackages = new ArrayList<>();
    private EssMimeTypeCollection mMimeTypeCollection = new EssMimeTypeCollection();
    /**
     * The running searches, disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Picks the work in onFileLoad. It starts at 0 for the first load; refreshPic sets it to 2 and
     * refreshSimilarPic sets it to 1.
     */
    private int type;
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clear_pic;
    }
    
    @Override
    protected void initView(View view) {
        
        // The collection delivers scanned files to onFileLoad; refreshPic repeats this onCreate
        // and load pair to rescan.
        mMimeTypeCollection.onCreate(getActivity(), this);
        mMimeTypeCollection.load("png", 3, 3);
        picAdapter = new FilePicAdapter(R.layout.item_pic_list, null);
        recycle.setAdapter(picAdapter);
        recycle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    
                //跳转逻辑处理
                switch (position) {
                    // Row 0 opens the similar-photo screen only once a search has stored groups in
                    // Const.groups; until then a toast is shown.
                    case 0:
                        if (Const.groups != null)
                            startActivity(new Intent(getActivity(), SimilarDetailsActivity.class));
                        else
                            Toast.makeText(getActivity(), "您还没有相似图片", Toast.LENGTH_SHORT).show();
                        
                        break;
                    // Rows 1 and 2 hold the screenshot and old-photo results in whichever order
                    // their searches delivered them. Both cases therefore do the same thing: pass
                    // the tapped row's full file list through Const.essFiles and its title as an
                    // extra.
                    case 1:
                        Const.essFiles = picAdapter.getData().get(position).allEssFile;
                        Intent inten = new Intent(getActivity(), PicDetailActivity.class);
                        inten.putExtra("title", picAdapter.getData().get(position).title);
                        startActivity(inten);
                        break;
                    case 2:
                        Const.essFiles = picAdapter.getData().get(position).allEssFile;
                        Intent intent = new Intent(getActivity(), PicDetailActivity.class);
                        intent.putExtra("title", picAdapter.getData().get(position).title);
                        startActivity(intent);
                        break;
                }
            }
        });
        
        //添加第一个isFinish为1的初始item

        PicPackage pp = new PicPackage();
        pp.drawable = R.drawable.image_my_icon;
        pp.title = "相似图片";
        pp.content = "清理多余的相似图片";
        pp.list = new ArrayList<>();
        // isFinish 1 marks the row as loading; the similar search sets it to -1 when it ends,
        // whether it found groups, found none or failed.
        pp.isFinish = 1;//加载状态
        picPackages.add(pp);
        picAdapter.setNewData(picPackages);
    }
    
    
    /**
     * 相似图片检测
     *
     * @param files
     */
    private void searchSimilarPhotos(List<EssFile> files) {
        
        // find runs on the io thread; onNext touches the adapter on the main thread.
        Observable.create(new ObservableOnSubscribe<List<Group>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Group>> e) throws Exception {
                List<Group> list = SimilarPhoto.find(getContext(), files);
                Logger.e(list.size()+"");
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Group>>() {
        
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        
            @Override
            public void onNext(@NonNull List<Group> groups) {
                Logger.e(""+groups.size());
                   // A non-empty result is cached in Const.groups, so a later first-type load
                   // reuses it instead of searching again. An empty result only ends the loading
                   // state and leaves Const.groups as it was.
                   if (groups != null && !groups.isEmpty()) {
                       Const.groups = groups;
                       setSimilarAdapter(groups);
                } else {
                    PicPackage pp = picAdapter.getData().get(0);
                    pp.isFinish = -1;
                    picAdapter.notifyItemChanged(0);
                }
            }
        
            @Override
            public void onError(@NonNull Throwable e) {
                // The search failed: row 0 stops showing as loading.
                picAdapter.getData().get(0).isFinish = -1;
                picAdapter.notifyItemChanged(0);
            }
        
            @Override
            public void onComplete() {
            
            }
        });
        
    }
    
    /**
     * 旧时光图片
     *
     * @param files
     */
    private void oldTimePhoto(List<EssFile> files) {
       Observable
                .create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter e) throws Exception {
                        List<EssFile> oldTimePics = new ArrayList<>();
                        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                        for (EssFile file : files) {
                            // The L suffix keeps the product in long arithmetic, because
                            // 182*24*60*60*1000 = 15,724,800,000 does not fit in an int. A file
                            // counts as old when its timestamp is earlier than now minus those 182
                            // days.
                            if (file.getFileData() < currentTimeMillis - 182L * 24 * 60 * 60 * 1000) {
                                oldTimePics.add(file);
                            }
                        }
                        
                        e.onNext(oldTimePics);
                        
                    }
                })
                .subscribeOn(Schedulers.io())//订阅事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//观察者接收事件处理在主线程
                .subscribe(new Observer() {//观察者
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                    
                    @Override
                    public void onNext(Object el) {
                        List<EssFile> oldTimePics = (List<EssFile>) el;
                        PicPackage pp = new PicPackage();
                        pp.drawable = R.drawable.image_old_icon;
                        pp.title = "旧时光";
                        pp.content = "清理半年前被遗忘的照片";
                        List<EssFile> temp = new ArrayList<>();
                        for (EssFile oldTimePic : oldTimePics) {
                            // pp.size adds up the size of every old file, while temp keeps only
                            // the first four as the row's preview. For example, six files give a
                            // total of six sizes and a preview of four.
                            pp.size += oldTimePic.fileSize;
                            //只取出前四条数据
                            if (temp.size() >= 4) {
                                continue;
                            } else {
                                temp.add(oldTimePic);
                            }
                        }
                        pp.allEssFile = oldTimePics;
                        pp.essFiles = temp;
                        // The new row is appended to picPackages, and that list is handed to the
                        // adapter again.
                        if (!picAdapter.getData().contains(pp)) {
                            picPackages.add(pp);
                            picAdapter.setNewData(picPackages);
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
     * 手机截图
     *
     * @param files
     */
    private void screenPhoto(List<EssFile> files) {
       Observable
                .create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter e) throws Exception {
                        List<EssFile> screenPics = new ArrayList<>();
                        for (EssFile file : files) {
                            // The substring "creen" matches both "Screen" and "screen" in a path,
                            // whatever the case of the first letter, as well as the Chinese folder
                            // word.
                            if (file.getFilePath().contains("creen") || file.getFilePath().contains("截屏")) {
                                screenPics.add(file);
                            }
                        }
                        e.onNext(screenPics);
                    }
                })
                .subscribeOn(Schedulers.io())//订阅事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//观察者接收事件处理在主线程
                .subscribe(new Observer() {//观察者
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                    
                    @Override
                    public void onNext(Object el) {
                        List<EssFile> screenPics = (List<EssFile>) el;
                        PicPackage pp = new PicPackage();
                        pp.drawable = R.drawable.image_screend_icon;
                        pp.title = "手机截图";
                        // The row text includes the screenshot count; with 7 matches it reads
                        // "...可释放7张".
                        pp.content = "清理无用截图，可释放" + screenPics.size() + "张";
                        List<EssFile> temp = new ArrayList<>();
                        for (EssFile screenPic : screenPics) {
                            pp.size += screenPic.fileSize;
                            //只取出前四条数据
                            if (temp.size() >= 4) {
                                continue;
                            } else {
                                temp.add(screenPic);
                            }
                        }
                        pp.allEssFile = screenPics;
                        pp.essFiles = temp;
                        if (!picAdapter.getData().contains(pp)) {
                            //设置数据
                            picPackages.add(pp);
                            picAdapter.setNewData(picPackages);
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
     * Rebuilds row 0 from the given groups: the total size of every photo in every group, a
     * preview of the first four photos across all groups, the groups themselves, and a finished
     * state. Row 0 must already exist in picPackages.
     */
    private void setSimilarAdapter(List<Group> list) {
    
        List<EssFile> temp = new ArrayList<>();
        // The size is reset first so that a repeated call, such as the one from refreshSimilarPic,
        // does not add onto the previous total.
        picPackages.get(0).size = 0;
        for (int i = 0; i < list.size(); i++) {
            final List<EssFile> ess = list.get(i).photos;
            for (int j = 0; j < ess.size(); j++) {
                EssFile essFile = ess.get(j);
                picPackages.get(0).size += essFile.fileSize;
                //只取出四条数据
                if (temp.size() >= 4) {
                    continue;
                }else{
                    temp.add(essFile);
                }
            }
        }
        //赋予相似图片详情实体
        picPackages.get(0).isFinish = -1;
        picPackages.get(0).list = list;
        picPackages.get(0).essFiles = temp;
        
        picAdapter.notifyItemChanged(0);
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loader, leaves EventBus and disposes any running searches, so no callback
        // touches the adapter after the fragment is gone.
        mMimeTypeCollection.onDestroy();
        EventBus.getDefault().unregister(this);
        disposables.dispose();
    }
    
    
    //扫描完回调的图片集合
    @Override
    public void onFileLoad(List<EssFile> essFiles) {
        // 0 is the first load and fills all rows. 1 sorts the files and redoes only the similar
        // search. 2 replaces the screenshot and old-photo rows.
        switch (type) {
            case 0:
                //判断是否已有数据
                if (picAdapter.getData().size() == 3)
                    return;

                //扫描相似图片(已有相似图片的单例对象则直接更新adapter)
                if (Const.groups == null) {
                    searchSimilarPhotos(essFiles);
                } else {
                    setSimilarAdapter(Const.groups);
                }
                //扫描截屏图片
                screenPhoto(essFiles);
                //获取旧时光照片
                oldTimePhoto(essFiles);
                break;
            case 1:
                //排序时间
                Collections.sort(essFiles);
                //扫描相似图片
                searchSimilarPhotos(essFiles);
                break;
            case 2:
                //清空原有数据
                picAdapter.remove(2);
                picAdapter.remove(1);
    
                //扫描截屏图片
                screenPhoto(essFiles);
                //获取旧时光照片
                oldTimePhoto(essFiles);
                break;
        }
        
    }
    
    @Override
    public void onFileReset() {
    
    }
    
    /**
     * 接收清理完成后刷新消息，重新扫描截图和旧时光图片
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPic(PicDetailEvent event) {
        try {
            type = 2;
            // Destroying and recreating the collection before load restarts the scan. With type
            // set to 2, its callback replaces rows 1 and 2.
            mMimeTypeCollection.onDestroy();
            mMimeTypeCollection.onCreate(getActivity(), this);
            mMimeTypeCollection.load("png", 3, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 接收删除相似图片完成后消息，进行重设相似图片detail实体类
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSimilarPic(SimilarPicEvent event) {
        try {
            // Row 0 is rebuilt right away from Const.groups. Type 1 makes the next scan callback
            // sort the files and search again.
            type = 1;
            setSimilarAdapter(Const.groups);
        } catch (Exception e) {
            e.printStackTrace();
    
        }
        
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
