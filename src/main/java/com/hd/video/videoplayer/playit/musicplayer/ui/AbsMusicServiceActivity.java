/*
 * An activity base that binds MusicService from onCreate to onDestroy and registers itself as the
 * service's listener. One ContentObserver watches both the audio media and the playlists tables,
 * and each change reaches onMediaStoreChanged, which hands it on to every AbsMusicServiceFragment
 * the fragment manager holds. onPlayStateChanged does nothing here; subclasses override it to show
 * the player state.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hd.video.videoplayer.playit.musicplayer.fragments.AbsMusicServiceFragment;
import com.hd.video.videoplayer.playit.musicplayer.service.MusicService;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;

/**
 * Binds the MusicService while the screen exists and passes changes of the MediaStore's audio and playlists to
 * itself and to its AbsMusicServiceFragments.
 */
public abstract class AbsMusicServiceActivity extends AppCompatActivity implements MusicService.Listener {
    /**
     * The main-looper Handler makes onChange run on the UI thread, where the fragments can be
     * touched.
     */
    private final ContentObserver mediaStoreObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            onMediaStoreChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicPlayerRemote.bindToService(this, this);
        // notifyForDescendants is true, so a change to one row under either URI is reported too.
        getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaStoreObserver);
        getContentResolver().registerContentObserver(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, true, mediaStoreObserver);
    }

    @Override
    protected void onDestroy() {
        // A single unregister removes the observer from both URIs, since the same object was
        // registered for each.
        getContentResolver().unregisterContentObserver(mediaStoreObserver);
        MusicPlayerRemote.unbindFromService(this, this);
        super.onDestroy();
    }

    public void onMediaStoreChanged() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only fragments attached directly to this activity's fragment manager are visited;
            // fragments nested inside them are not.
            if (fragment instanceof AbsMusicServiceFragment) ((AbsMusicServiceFragment) fragment).onMediaStoreChanged();
        }
    }

    @Override
    public void onPlayStateChanged() {
    }
}
