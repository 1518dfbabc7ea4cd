/*
 * Reads playlist ids and names from the media store into Playlist objects. getAllPlaylists and
 * getPlaylist share one query method and differ only in the selection they pass.
 */
package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;

import java.util.ArrayList;
import java.util.List;

public class PlaylistLoader {
    public static List<Playlist> getAllPlaylists(Context context) {
        return getPlaylists(context, null, null);
    }

    /**
     * The playlist with that id, or one with id -1 when there is none.
     */
    public static Playlist getPlaylist(Context context, long playlistId) {
        List<Playlist> playlists = getPlaylists(context, MediaStore.Audio.Playlists._ID + " = ?", new String[]{String.valueOf(playlistId)});
        // Only the first row is used.
        return playlists.isEmpty() ? new Playlist(-1, "") : playlists.get(0);
    }

    private static List<Playlist> getPlaylists(Context context, String selection, String[] selectionArgs) {
        List<Playlist> playlists = new ArrayList<>();
        // A null selection lists every playlist; rows come back in the store's default playlist
        // order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME}, selection, selectionArgs,
                MediaStore.Audio.Playlists.DEFAULT_SORT_ORDER);
        // A null cursor gives an empty list.
        if (cursor == null) return playlists;
        while (cursor.moveToNext()) {
            playlists.add(new Playlist(cursor.getLong(0), cursor.getString(1)));
        }
        cursor.close();
        return playlists;
    }
}
