package com.qf.mobilebutler.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qf.mobilebutler.R;
import com.qf.mobilebutler.base.BaseActivity;
import com.qf.mobilebutler.core.bean.EssFile;
import com.qf.mobilebutler.core.event.PicDetailEvent;
import com.qf.mobilebutler.core.event.SimilarPicEvent;
import com.qf.mobilebutler.loader.Album;
import com.qf.mobilebutler.loader.EssMimeTypeCollection;
import com.qf.mobilebutler.ui.adapter.FilePhotoAdapter;
import com.qf.mobilebutler.ui.fragment.ClearPicFragment;
import com.qf.mobilebutler.utils.FragmentTool;
import com.qf.mobilebutler.utils.ZUiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片页面: ClearPicFragment's similar, screenshot and old-photo rows above the albums, one album
 * a folder of the pictures found.
 */
public class PictureActivity extends BaseActivity implements EssMimeTypeCollection.EssMimeTypeCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    private FilePhotoAdapter photoAdapter;
    private EssMimeTypeCollection mMimeTypeCollection = new EssMimeTypeCollection();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initView() {
        ivBack.setColorFilter(ZUiUtils.getColor(R.color.coloBlack));
        tvTitle.setTextColor(ZUiUtils.getColor(R.color.colorText));
        tvTitle.setText("图片");

        FragmentTool.showFragment(this, new ClearPicFragment(), R.id.fl_container);

        photoAdapter = new FilePhotoAdapter(R.layout.item_album_list, null);
        rvAlbum.setAdapter(photoAdapter);
        EventBus.getDefault().register(this);
        loadAlbums();
    }

    /**
     * Id 7: ClearPicFragment loads the same pictures under id 3 in this activity's LoaderManager.
     * The old loader is destroyed first, so a reload starts fresh.
     */
    private void loadAlbums() {
        mMimeTypeCollection.onDestroy();
        mMimeTypeCollection.onCreate(this, this);
        mMimeTypeCollection.load("png", 3, 7);
    }

    /**
     * A delete in picture detail reloads the albums, as it does ClearPicFragment's rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPic(PicDetailEvent event) {
        loadAlbums();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSimilarPic(SimilarPicEvent event) {
        loadAlbums();
    }

    @Override
    public void onFileLoad(List<EssFile> files) {
        // One album a folder, in the order the folders first appear (newest pictures first).
        Map<String, Album> albums = new LinkedHashMap<>();
        for (EssFile file : files) {
            String folder = file.getFile().getParent();
            Album album = albums.get(folder);
            if (album == null) {
                album = new Album(file);
                albums.put(folder, album);
            }
            album.addFile(file);
        }
        photoAdapter.setNewData(new ArrayList<>(albums.values()));
    }

    @Override
    public void onFileReset() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMimeTypeCollection.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
