package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;

import com.hd.video.videoplayer.playit.musicplayer.models.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumLoader {
    public static List<Album> getAllAlbums(Context context) {
        return new ArrayList<>(); // SKELETON
    }

    public static Album getAlbum(Context context, long albumId) {
        return new Album(); // SKELETON
    }
}
