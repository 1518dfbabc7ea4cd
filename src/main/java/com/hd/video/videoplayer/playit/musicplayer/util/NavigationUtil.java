package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.Context;

import androidx.core.util.Pair;

import com.hd.video.videoplayer.playit.musicplayer.models.Folder;
import com.hd.video.videoplayer.playit.musicplayer.models.Genre;
import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;

public class NavigationUtil {
    public static void goToAlbum(Context context, long albumId, Pair... sharedElements) {
        // SKELETON
    }

    public static void goToArtist(Context context, long artistId, Pair... sharedElements) {
        // SKELETON
    }

    public static void goToGenre(Context context, Genre genre) {
        // SKELETON
    }

    public static void goToPlaylist(Context context, Playlist playlist) {
        // SKELETON
    }

    public static void goToFolder(Context context, Folder folder) {
        // SKELETON
    }
}
