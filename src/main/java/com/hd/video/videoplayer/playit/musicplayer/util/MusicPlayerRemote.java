/*
 * Static access to the one bound MusicService for all screens. Each bindToService stores its
 * connection under its context. On connect it registers the listener, runs every call queued while
 * unbound in order, then calls the listener once. openQueue, playNext and enqueue go through run,
 * while getCurrentSong and isPlaying report null or false until a service is bound.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.service.MusicService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens' way to the MusicService. Calls made before the service is bound wait and run once
 * it is.
 */
public class MusicPlayerRemote {
    private static MusicService musicService;
    private static final List<Runnable> pending = new ArrayList<>();
    /**
     * One connection per context. Binding the same context twice replaces the stored connection.
     */
    private static final Map<Context, ServiceConnection> connections = new HashMap<>();

    public static void bindToService(Context context, final MusicService.Listener listener) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                musicService = ((MusicService.MusicBinder) binder).getService();
                musicService.addListener(listener);
                // Queued calls run in the order they were made; the list is cleared only after all
                // of them.
                for (Runnable call : pending) call.run();
                pending.clear();
                // This first call lets the screen show the service's current state as soon as it
                // is bound.
                listener.onPlayStateChanged();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                musicService = null;
            }
        };
        connections.put(context, connection);
        context.bindService(new Intent(context, MusicService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindFromService(Context context, MusicService.Listener listener) {
        if (musicService != null) musicService.removeListener(listener);
        // The connection removed is the one stored for this context, so it must be the context
        // passed to bindToService.
        context.unbindService(connections.remove(context));
        // With no screen bound the system destroys the service.
        if (connections.isEmpty()) musicService = null;
    }

    private static void run(Runnable call) {
        if (musicService != null) call.run();
        else pending.add(call);
    }

    public static void openQueue(final List<Song> queue, final int startPosition, final boolean startPlaying) {
        run(() -> musicService.openQueue(queue, startPosition, startPlaying));
    }

    public static void playNext(final List<Song> songs) {
        run(() -> musicService.playNext(songs));
    }

    public static void enqueue(final List<Song> songs) {
        run(() -> musicService.enqueue(songs));
    }

    public static Song getCurrentSong() {
        return musicService == null ? null : musicService.getCurrentSong();
    }

    public static boolean isPlaying() {
        return musicService != null && musicService.isPlaying();
    }

    public static void playOrPause() {
        if (isPlaying()) musicService.pause();
        else musicService.play();
    }
}
