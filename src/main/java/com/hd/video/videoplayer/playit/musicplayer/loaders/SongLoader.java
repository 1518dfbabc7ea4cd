/*
 * Every song query goes through makeSongCursor, which puts the music-only filter in front of any
 * extra selection. Every cursor is read by getSongs into Song objects and then closed. The other
 * loaders reuse the projection, the cursor helper and getSongs, swapping the URI or the first
 * column for playlist and genre members.
 */
package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class SongLoader {
    /**
     * Has no placeholders, so any selectionArgs bind only to the extra selection added in
     * makeSongCursor.
     */
    private static final String BASE_SELECTION = AudioColumns.IS_MUSIC + " = 1 AND " + AudioColumns.TITLE + " != ''";
    // read by position in getSongFromCursor; the members loaders put their id column first
    static final String[] BASE_PROJECTION = {
            AudioColumns._ID, AudioColumns.TITLE, AudioColumns.TRACK, AudioColumns.YEAR, AudioColumns.DURATION,
            AudioColumns.DATA, AudioColumns.DATE_MODIFIED, AudioColumns.ALBUM_ID, AudioColumns.ALBUM,
            AudioColumns.ARTIST_ID, AudioColumns.ARTIST};

    public static List<Song> getAllSongs(Context context) {
        return getSongs(makeSongCursor(context, null, null, songSortOrder(context)));
    }

    /**
     * The songs in the folder and in its subfolders, and no others.
     */
    public static List<Song> getLocalFolderSongList(Context context, String folderPath) {
        // The trailing slash keeps sibling folders out: for /music the prefix is /music/, which
        // matches /music/a.mp3 and /music/live/b.mp3 but not /musicbox/c.mp3.
        String prefix = folderPath + "/";
        // Compares the first length(prefix) characters of the file path with the prefix; both
        // placeholders take the same value.
        return getSongs(makeSongCursor(context, "substr(" + AudioColumns.DATA + ", 1, length(?)) = ?",
                new String[]{prefix, prefix}, songSortOrder(context)));
    }

    public static Song getSong(Context context, String path, String sortOrder) {
        List<Song> songs = getSongs(makeSongCursor(context, AudioColumns.DATA + " = ?", new String[]{path}, sortOrder));
        // null when no music row has that path; with several, the first in the given sort order.
        return songs.isEmpty() ? null : songs.get(0);
    }

    public static List<Song> searchSongs(Context context, String query) {
        // The wildcards on both sides match the query anywhere in the title.
        return getSongs(makeSongCursor(context, AudioColumns.TITLE + " LIKE ?", new String[]{"%" + query + "%"}, songSortOrder(context)));
    }

    static String songSortOrder(Context context) {
        return PreferenceUtil.getInstance(context).getSongSortOrder();
    }

    public static Cursor makeSongCursor(Context context, String selection, String[] selectionArgs, String sortOrder) {
        return makeSongCursor(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, BASE_PROJECTION, selection, selectionArgs, sortOrder);
    }

    static Cursor makeSongCursor(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Extra selections are joined with AND, so they can only narrow the music-only set.
        return context.getContentResolver().query(uri, projection,
                selection == null ? BASE_SELECTION : BASE_SELECTION + " AND " + selection, selectionArgs, sortOrder);
    }

    static Song getSongFromCursor(Cursor cursor) {
        // Reads by column position, so any projection passed in must keep BASE_PROJECTION's order
        // for its first 11 columns.
        return new Song(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getLong(4),
                cursor.getString(5), cursor.getLong(6), cursor.getLong(7), cursor.getString(8), cursor.getLong(9), cursor.getString(10));
    }

    public static List<Song> getSongs(Cursor cursor) {
        List<Song> songs = new ArrayList<>();
        // A null cursor gives an empty list.
        if (cursor == null) return songs;
        while (cursor.moveToNext()) {
            songs.add(getSongFromCursor(cursor));
        }
        // Closes the cursor it was given, so callers must not read it afterwards.
        cursor.close();
        return songs;
    }
}
