/*
 * Plays a queue of songs through one MediaPlayer and tells each registered Listener after every
 * change of the current song or play state. openQueue replaces the queue and prepares its current
 * song synchronously, and onCompletion moves to the next song and starts it. The prepared flag,
 * shared by openCurrent, isPlaying and play, keeps the player from being started or queried before
 * a prepare has succeeded. onCreate must create the player before any other method runs, and
 * onDestroy releases it.
 */
package com.hd.video.videoplayer.playit.musicplayer.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the playing queue and plays its current song with one MediaPlayer. Bound screens are told
 * through {@link Listener} whenever the current song or the playing state changes.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener {
    private static final String TAG = "MusicService";

    public interface Listener {
        void onPlayStateChanged();
    }

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    private final IBinder binder = new MusicBinder();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Song> playingQueue = new ArrayList<>();
    /**
     * Indexes playingQueue. openQueue stores it unchecked, so callers must pass an index inside
     * the queue.
     */
    private int position;
    private MediaPlayer player;
    /**
     * True only after prepare() has succeeded for the current song. It is cleared before each new
     * data source, so a failed open leaves it false.
     */
    private boolean prepared;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void openQueue(List<Song> queue, int startPosition, boolean startPlaying) {
        playingQueue.clear();
        // The elements are copied into the service's own list, so a later change to the caller's
        // list does not alter the queue.
        playingQueue.addAll(queue);
        position = startPosition;
        openCurrent(startPlaying);
    }

    public void playNext(List<Song> songs) {
        // An empty queue takes the songs as the whole queue, loaded at their first entry but not
        // started. Otherwise they go right after the current song: with position 2 they land at 3,
        // 4 and so on, and the current index stays the same.
        if (playingQueue.isEmpty()) openQueue(songs, 0, false);
        else playingQueue.addAll(position + 1, songs);
    }

    public void enqueue(List<Song> songs) {
        // Same as playNext for an empty queue; otherwise the songs are appended after the last
        // entry.
        if (playingQueue.isEmpty()) openQueue(songs, 0, false);
        else playingQueue.addAll(songs);
    }

    public Song getCurrentSong() {
        return playingQueue.isEmpty() ? null : playingQueue.get(position);
    }

    public boolean isPlaying() {
        // prepared is checked first, so the player is never asked about its state after a failed
        // prepare.
        return prepared && player.isPlaying();
    }

    public void play() {
        // Without a prepared song this only notifies the listeners.
        if (prepared) player.start();
        notifyChange();
    }

    public void pause() {
        if (isPlaying()) player.pause();
        notifyChange();
    }

    // At the end of the queue playback stops on the last song.
    @Override
    public void onCompletion(MediaPlayer mp) {
        // With 3 songs at position 1 this moves to 2 and starts it. At position 2 the position
        // stays put and listeners are only notified.
        if (position + 1 < playingQueue.size()) {
            position++;
            openCurrent(true);
        } else {
            notifyChange();
        }
    }

    private void openCurrent(boolean startPlaying) {
        // reset returns the player to the idle state that setDataSource requires.
        player.reset();
        prepared = false;
        try {
            player.setDataSource(getCurrentSong().data);
            // Synchronous, so the calling thread blocks until the file is ready.
            player.prepare();
            prepared = true;
            if (startPlaying) player.start();
        } catch (IOException e) {
            // The song stays current but unprepared, and play does nothing until another song is
            // opened.
            Log.e(TAG, "Cannot play " + getCurrentSong().data, e);
        }
        // Listeners hear about both success and failure.
        notifyChange();
    }

    private void notifyChange() {
        for (Listener listener : listeners) listener.onPlayStateChanged();
    }
}
