package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

public abstract class AbsSlidingMusicPanelActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }

    protected abstract View createContentView();

    protected View wrapSlidingMusicPanel(@LayoutRes int resId) {
        return getLayoutInflater().inflate(resId, null); // SKELETON
    }

    public void onMediaStoreChanged() {
    }
}
