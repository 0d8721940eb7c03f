/*
 * Wraps one LoaderManager loader that queries files of a given type. onCreate must be called first
 * to keep the activity, its LoaderManager and the callbacks. load then starts or reuses the
 * loader, and each time the loader delivers, its file list goes to onFileLoad. onDestroy tears the
 * loader down and drops the callbacks.
 */
package com.qf.mobilebutler.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.qf.mobilebutler.core.bean.EssFile;

import java.util.List;

/**
 * Loads the files of one type through EssMimeDetailsTypeLoader in the activity's LoaderManager and
 * hands their list to the callbacks.
 */
public class EssMimeTypeCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String ARGS_MIME_TYPE = "args_mime_type";
    private static final String ARGS_ORDER_TYPE = "args_order_type";
    private Context mContext;
    private LoaderManager mLoaderManager;
    private EssMimeTypeCallbacks mCallbacks;
    private int mLoaderId;

    public void onCreate(FragmentActivity activity, EssMimeTypeCallbacks callbacks) {
        mContext = activity;
        mLoaderManager = activity.getSupportLoaderManager();
        mCallbacks = callbacks;
    }

    public void load(String mimeType, int orderType, int loaderId) {
        Bundle args = new Bundle();
        args.putString(ARGS_MIME_TYPE, mimeType);
        args.putInt(ARGS_ORDER_TYPE, orderType);
        mLoaderId = loaderId;
        // initLoader reuses a loader already registered under this id, so calling load again with
        // the same id keeps the first arguments and delivers that loader's last result again.
        mLoaderManager.initLoader(loaderId, args, this);
    }

    public void onDestroy() {
        if (mLoaderManager != null) {
            // Only the id of the latest load is remembered, so this destroys that one loader.
            mLoaderManager.destroyLoader(mLoaderId);
        }
        mCallbacks = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return EssMimeDetailsTypeLoader.newInstance(mContext, args.getString(ARGS_MIME_TYPE), args.getInt(ARGS_ORDER_TYPE));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Callbacks are null after onDestroy, so results that arrive later are dropped.
        if (mCallbacks != null) {
            mCallbacks.onFileLoad(((EssMimeDetailsTypeLoader) loader).getEssFileList());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mCallbacks != null) {
            mCallbacks.onFileReset();
        }
    }

    public interface EssMimeTypeCallbacks {
        void onFileLoad(List<EssFile> files);

        void onFileReset();
    }
}
