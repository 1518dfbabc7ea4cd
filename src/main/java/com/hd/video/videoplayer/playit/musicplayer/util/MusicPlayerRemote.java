package com.hd.video.videoplayer.playit.musicplayer.util;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.List;

public class MusicPlayerRemote {
    public static void openQueue(List<Song> queue, int startPosition, boolean startPlaying) {
        // SKELETON
    }

    public static void playNext(List<Song> songs) {
        // SKELETON
    }

    public static void enqueue(List<Song> songs) {
        // SKELETON
    }
}
