/*
 * A base screen that places a subclass's layout inside a panel layout holding a mini player, and
 * keeps the mini player in step with MusicService. Subclasses build their view with
 * wrapSlidingMusicPanel from createContentView. Each play-state callback reads the current song
 * and playing state again through MusicPlayerRemote, and the play/pause button toggles playback.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;

/**
 * A screen over a mini player that shows the current song and toggles its playback. Subclasses
 * return wrapSlidingMusicPanel(layout) from createContentView() and bind with ButterKnife.
 */
public abstract class AbsSlidingMusicPanelActivity extends AbsMusicServiceActivity {
    @BindView(R.id.mini_player)
    View miniPlayer;
    @BindView(R.id.mini_player_title)
    TextView miniPlayerTitle;
    @BindView(R.id.mini_player_play_pause)
    Button miniPlayerPlayPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already started binding, so the view fields must be bound before the
        // connection's first onPlayStateChanged arrives. That callback dereferences them.
        setContentView(createContentView());
    }

    protected abstract View createContentView();

    protected View wrapSlidingMusicPanel(@LayoutRes int resId) {
        View slidingMusicPanelLayout = getLayoutInflater().inflate(R.layout.sliding_music_panel_layout, null);
        ViewGroup contentContainer = slidingMusicPanelLayout.findViewById(R.id.content_container);
        // The subclass layout is inflated straight into the panel's content container and attached
        // to it.
        getLayoutInflater().inflate(resId, contentContainer);
        return slidingMusicPanelLayout;
    }

    @Override
    public void onPlayStateChanged() {
        Song song = MusicPlayerRemote.getCurrentSong();
        // With no current song the whole mini player is hidden, and its title keeps its old text.
        miniPlayer.setVisibility(song == null ? View.GONE : View.VISIBLE);
        if (song != null) miniPlayerTitle.setText(song.title);
        miniPlayerPlayPause.setText(MusicPlayerRemote.isPlaying() ? R.string.action_pause : R.string.action_play);
    }

    @OnClick(R.id.mini_player_play_pause)
    void onPlayPauseClicked() {
        MusicPlayerRemote.playOrPause();
    }
}
