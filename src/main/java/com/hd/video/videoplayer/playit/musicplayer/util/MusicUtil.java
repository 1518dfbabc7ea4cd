/*
 * Formatting and MediaStore helpers for songs, albums and artists. Most methods build display
 * strings; getSongData and deleteTracks read or change the media store.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.hd.video.videoplayer.playit.musicplayer.loaders.SongLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Artist;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MusicUtil {
    public static Uri getMediaStoreAlbumCoverUri(long albumId) {
        // Appends the album id to the album-art content URI.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    public static String getSectionName(String name) {
        // Upper-cases the first character with the default locale, and gives "" for null or empty
        // names.
        return TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
    }

    /**
     * Joins the non-empty strings with a bullet.
     */
    public static String buildInfoString(String string1, String string2) {
        if (TextUtils.isEmpty(string1)) return TextUtils.isEmpty(string2) ? "" : string2;
        // For example "3 Albums" and "12 Songs" give "3 Albums  •  12 Songs"; if only one is
        // non-empty, that one comes back alone.
        return TextUtils.isEmpty(string2) ? string1 : string1 + "  •  " + string2;
    }

    public static String getSongCountString(Context context, int songCount) {
        return songCount + (songCount == 1 ? " Song" : " Songs");
    }

    public static String getArtistInfoString(Context context, Artist artist) {
        int albumCount = artist.albums.size();
        // For example, 1 album and 5 songs give "1 Album  •  5 Songs".
        return buildInfoString(albumCount + (albumCount == 1 ? " Album" : " Albums"), getSongCountString(context, artist.getSongCount()));
    }

    /**
     * m:ss, or h:mm:ss from an hour on.
     */
    public static String getReadableDurationString(long songDurationMillis) {
        // Integer division drops the milliseconds, so 1999 ms counts as 1 second.
        long seconds = songDurationMillis / 1000;
        if (seconds >= 3600) {
            // 3725000 ms is 3725 s, giving "1:02:05". Shorter values take the branch below, so
            // 125000 ms gives "2:05".
            return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    public static long getTotalDuration(Context context, List<Song> songs) {
        long duration = 0;
        for (Song song : songs) {
            // The sum stays in milliseconds, the unit of Song.duration.
            duration += song.duration;
        }
        return duration;
    }

    public static String getYearString(int year) {
        // A year of 0 or below shows as "-".
        return year > 0 ? String.valueOf(year) : "-";
    }

    /**
     * The song stored at that path, or null when the MediaStore has none.
     */
    public static Song getSongData(String sortOrder, Context context, String path) {
        return SongLoader.getSong(context, path, sortOrder);
    }

    /**
     * Deletes the songs' files and their MediaStore rows.
     */
    public static void deleteTracks(Context context, List<Song> songs) {
        for (Song song : songs) {
            new File(song.data).delete();
            // The row is found by the song's id appended to the external audio URI.
            context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id), null, null);
        }
    }
}
