package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.Context;

import com.hd.video.videoplayer.playit.musicplayer.models.PlaylistSong;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.List;

public class PlaylistsUtil {
    public static boolean doesPlaylistExist(Context context, long playlistId) {
        return false; // SKELETON
    }

    public static String getNameForPlaylist(Context context, long playlistId) {
        return ""; // SKELETON
    }

    public static long createPlaylist(Context context, String name) {
        return -1; // SKELETON
    }

    public static void addToPlaylist(Context context, List<Song> songs, long playlistId) {
        // SKELETON
    }

    public static void removeFromPlaylist(Context context, List<PlaylistSong> songs) {
        // SKELETON
    }
}
