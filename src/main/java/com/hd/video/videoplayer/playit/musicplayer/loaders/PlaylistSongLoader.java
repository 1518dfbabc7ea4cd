/*
 * Reads a playlist's members with SongLoader's column layout plus one trailing member id column.
 * Each row becomes a PlaylistSong tied to that playlist.
 */
package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Audio.Playlists.Members;

import com.hd.video.videoplayer.playit.musicplayer.models.PlaylistSong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaylistSongLoader {
    /**
     * The playlist's members in play order; each keeps its member row's id for removal.
     */
    public static List<PlaylistSong> getPlaylistSongList(Context context, long playlistId) {
        // copyOf grows the array by one slot, left null until the next lines fill it;
        // BASE_PROJECTION itself is not changed.
        String[] projection = Arrays.copyOf(SongLoader.BASE_PROJECTION, SongLoader.BASE_PROJECTION.length + 1);
        projection[0] = Members.AUDIO_ID;
        // With 11 base columns this is index 11, read back below as idInPlayList.
        projection[projection.length - 1] = Members._ID;
        List<PlaylistSong> songs = new ArrayList<>();
        // Goes through SongLoader's helper, so the music-only filter also drops members that fail
        // it.
        Cursor cursor = SongLoader.makeSongCursor(context, Members.getContentUri("external", playlistId), projection, null, null, Members.DEFAULT_SORT_ORDER);
        if (cursor == null) return songs;
        while (cursor.moveToNext()) {
            // Columns 0 to 10 follow the order getSongFromCursor reads, with column 0 holding the
            // audio id.
            songs.add(new PlaylistSong(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3), cursor.getLong(4),
                    cursor.getString(5), cursor.getLong(6), cursor.getLong(7), cursor.getString(8), cursor.getLong(9),
                    cursor.getString(10), playlistId, cursor.getLong(projection.length - 1)));
        }
        cursor.close();
        return songs;
    }
}
