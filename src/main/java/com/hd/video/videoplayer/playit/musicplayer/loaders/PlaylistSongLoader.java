package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;

import com.hd.video.videoplayer.playit.musicplayer.models.PlaylistSong;

import java.util.ArrayList;
import java.util.List;

public class PlaylistSongLoader {
    public static List<PlaylistSong> getPlaylistSongList(Context context, long playlistId) {
        return new ArrayList<>(); // SKELETON
    }
}
