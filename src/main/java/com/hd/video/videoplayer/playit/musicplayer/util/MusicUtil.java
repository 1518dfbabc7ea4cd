package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.Context;
import android.net.Uri;

import com.hd.video.videoplayer.playit.musicplayer.models.Artist;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.List;

public class MusicUtil {
    public static Uri getMediaStoreAlbumCoverUri(long albumId) {
        return Uri.parse("content://media/external/audio/albumart/" + albumId); // SKELETON
    }

    public static String getSectionName(String name) {
        return ""; // SKELETON
    }

    public static String buildInfoString(String string1, String string2) {
        return string1 + " • " + string2; // SKELETON
    }

    public static String getSongCountString(Context context, int songCount) {
        return songCount + " Songs"; // SKELETON
    }

    public static String getArtistInfoString(Context context, Artist artist) {
        return ""; // SKELETON
    }

    public static String getReadableDurationString(long songDurationMillis) {
        return ""; // SKELETON
    }

    public static long getTotalDuration(Context context, List<Song> songs) {
        return 0; // SKELETON
    }

    public static String getYearString(int year) {
        return "" + year; // SKELETON
    }

    public static Song getSongData(String sortOrder, Context context, String path) {
        return null; // SKELETON
    }

    public static void deleteTracks(Context context, List<Song> songs) {
        // SKELETON
    }
}
