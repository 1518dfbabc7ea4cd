package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;

import com.hd.video.videoplayer.playit.musicplayer.models.Genre;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.ArrayList;
import java.util.List;

public class GenreLoader {
    public static List<Genre> getAllGenres(Context context) {
        return new ArrayList<>(); // SKELETON
    }

    public static List<Song> getSongs(Context context, long genreId) {
        return new ArrayList<>(); // SKELETON
    }
}
