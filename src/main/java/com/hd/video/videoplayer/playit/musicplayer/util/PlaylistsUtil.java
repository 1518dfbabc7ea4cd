/*
 * Reads and changes MediaStore playlists through the content resolver. firstString serves every
 * single-value lookup: it returns the first row's value for one column and one selection argument,
 * or null. Members are appended after the current highest play order and removed by their
 * membership row id.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Audio.Playlists;

import com.hd.video.videoplayer.playit.musicplayer.models.PlaylistSong;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.List;

public class PlaylistsUtil {
    public static boolean doesPlaylistExist(Context context, long playlistId) {
        // A playlist whose name column is null also counts as missing here.
        return getNameForPlaylist(context, playlistId) != null;
    }

    /**
     * The playlist's name, or null when there is no playlist with that id.
     */
    public static String getNameForPlaylist(Context context, long playlistId) {
        return firstString(context, Playlists._ID + " = ?", String.valueOf(playlistId), Playlists.NAME);
    }

    /**
     * Creates a playlist of that name, or finds the one that has it; returns its id.
     */
    public static long createPlaylist(Context context, String name) {
        // An existing playlist is matched by exact name; with duplicate names the first row's id
        // is returned.
        String id = firstString(context, Playlists.NAME + " = ?", name, Playlists._ID);
        if (id != null) return Long.parseLong(id);
        ContentValues values = new ContentValues();
        values.put(Playlists.NAME, name);
        return ContentUris.parseId(context.getContentResolver().insert(Playlists.EXTERNAL_CONTENT_URI, values));
    }

    /**
     * Appends the songs after the playlist's last member.
     */
    public static void addToPlaylist(Context context, List<Song> songs, long playlistId) {
        // Stays 0 for an empty playlist, so new songs get orders 1, 2, and so on.
        int playOrder = 0;
        Cursor cursor = context.getContentResolver().query(Playlists.Members.getContentUri("external", playlistId),
                new String[]{Playlists.Members.PLAY_ORDER}, null, null, Playlists.Members.PLAY_ORDER + " DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) playOrder = cursor.getInt(0);
            cursor.close();
        }
        ContentValues[] rows = new ContentValues[songs.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new ContentValues();
            rows[i].put(Playlists.Members.AUDIO_ID, songs.get(i).id);
            // If the highest order is 5 and three songs are added, they get 6, 7 and 8 in list
            // order.
            rows[i].put(Playlists.Members.PLAY_ORDER, playOrder + i + 1);
        }
        context.getContentResolver().bulkInsert(Playlists.Members.getContentUri("external", playlistId), rows);
    }

    public static void removeFromPlaylist(Context context, List<PlaylistSong> songs) {
        for (PlaylistSong song : songs) {
            context.getContentResolver().delete(Playlists.Members.getContentUri("external", song.playlistId),
                    Playlists.Members._ID + " = ?", new String[]{String.valueOf(song.idInPlayList)});
        }
    }

    private static String firstString(Context context, String selection, String arg, String column) {
        Cursor cursor = context.getContentResolver().query(Playlists.EXTERNAL_CONTENT_URI, new String[]{column}, selection, new String[]{arg}, null);
        if (cursor == null) return null;
        // Only the first row is read; extra matches are ignored.
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }
}
