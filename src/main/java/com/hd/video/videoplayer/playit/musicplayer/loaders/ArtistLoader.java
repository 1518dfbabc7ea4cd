package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;

import com.hd.video.videoplayer.playit.musicplayer.models.Artist;

import java.util.ArrayList;
import java.util.List;

public class ArtistLoader {
    public static List<Artist> getAllArtists(Context context) {
        return new ArrayList<>(); // SKELETON
    }

    public static Artist getArtist(Context context, long artistId) {
        return new Artist(); // SKELETON
    }
}
