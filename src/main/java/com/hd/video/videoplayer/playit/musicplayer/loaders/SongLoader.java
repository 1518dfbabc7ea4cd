package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.ArrayList;
import java.util.List;

public class SongLoader {
    public static List<Song> getAllSongs(Context context) {
        return new ArrayList<>(); // SKELETON
    }

    public static List<Song> getLocalFolderSongList(Context context, String folderPath) {
        return new ArrayList<>(); // SKELETON
    }

    public static List<Song> searchSongs(Context context, String query) {
        return new ArrayList<>(); // SKELETON
    }
}
