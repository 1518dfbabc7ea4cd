/*
 * Caches the last delivered result. A start delivers the cache when there is one and loads
 * otherwise, a stop cancels any running load, and a reset drops the cache.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * An AsyncTaskLoader that keeps its result: a start with a result delivers it at once, and one
 * without loads.
 */
public abstract class WrappedAsyncTaskLoader<D> extends AsyncTaskLoader<D> {
    private D mData;

    public WrappedAsyncTaskLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        // Results that arrive after a reset are neither stored nor delivered.
        if (!isReset()) {
            this.mData = data;
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // While a result is cached, content changes do not trigger a reload on start.
        if (this.mData != null) {
            deliverResult(this.mData);
        } else if (takeContentChanged() || this.mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        // With the cache cleared, the next start runs a new load.
        this.mData = null;
    }
}
