package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;

import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;

import java.util.ArrayList;
import java.util.List;

public class PlaylistLoader {
    public static List<Playlist> getAllPlaylists(Context context) {
        return new ArrayList<>(); // SKELETON
    }

    public static Playlist getPlaylist(Context context, long playlistId) {
        return new Playlist(-1, ""); // SKELETON
    }
}
