/*
 * Reads music rows from the media store through SongLoader and groups them into Album objects by
 * album id. albumSongSortOrder sets the row order, and splitIntoAlbums keeps that order both
 * across albums and within each one. ArtistLoader reuses both helpers.
 */
package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;
import android.provider.MediaStore.Audio.AudioColumns;

import com.hd.video.videoplayer.playit.musicplayer.models.Album;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlbumLoader {
    public static List<Album> getAllAlbums(Context context) {
        // No extra selection, so every music row is read and then split.
        return splitIntoAlbums(SongLoader.getSongs(SongLoader.makeSongCursor(context, null, null, albumSongSortOrder(context))));
    }

    public static Album getAlbum(Context context, long albumId) {
        // An id with no matching rows gives an Album with no songs, whose getId returns -1.
        return new Album(SongLoader.getSongs(SongLoader.makeSongCursor(context, AudioColumns.ALBUM_ID + " = ?",
                new String[]{String.valueOf(albumId)}, albumSongSortOrder(context))));
    }

    /**
     * Albums in the order of their first song, each with its songs in the order given.
     */
    static List<Album> splitIntoAlbums(List<Song> songs) {
        // LinkedHashMap keeps albums in the order their first song appears, and songs of one album
        // need not be adjacent. For example, album ids 5, 7, 5 give album 5 with the first and
        // third songs, then album 7 with the second.
        Map<Long, List<Song>> albums = new LinkedHashMap<>();
        for (Song song : songs) {
            List<Song> albumSongs = albums.get(song.albumId);
            if (albumSongs == null) {
                albumSongs = new ArrayList<>();
                albums.put(song.albumId, albumSongs);
            }
            albumSongs.add(song);
        }
        List<Album> result = new ArrayList<>();
        for (List<Song> albumSongs : albums.values()) {
            result.add(new Album(albumSongs));
        }
        return result;
    }

    static String albumSongSortOrder(Context context) {
        // Track is the last sort key, so within whatever order the preference sets, an album's
        // songs run by track number.
        return PreferenceUtil.getInstance(context).getAlbumSortOrder() + ", " + AudioColumns.TRACK;
    }
}
