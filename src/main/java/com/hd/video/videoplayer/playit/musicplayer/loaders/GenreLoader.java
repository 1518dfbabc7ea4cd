/*
 * Lists MediaStore genres and fills each with its songs, running one members query per genre. That
 * query goes through SongLoader's cursor helper, so the music-only filter applies to genre members
 * too.
 */
package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.hd.video.videoplayer.playit.musicplayer.models.Genre;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.ArrayList;
import java.util.List;

public class GenreLoader {
    /**
     * The genres that have songs, by name.
     */
    public static List<Genre> getAllGenres(Context context) {
        List<Genre> genres = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME}, null, null, MediaStore.Audio.Genres.DEFAULT_SORT_ORDER);
        if (cursor == null) return genres;
        while (cursor.moveToNext()) {
            // A genre whose members all fail the music filter ends up with no songs and is left
            // out.
            List<Song> songs = getSongs(context, cursor.getLong(0));
            if (!songs.isEmpty()) {
                genres.add(new Genre(cursor.getLong(0), cursor.getString(1), songs));
            }
        }
        cursor.close();
        return genres;
    }

    public static List<Song> getSongs(Context context, long genreId) {
        // Cloned so the shared BASE_PROJECTION keeps its own first column.
        String[] projection = SongLoader.BASE_PROJECTION.clone();
        // Column 0 becomes the member's audio id, so each Song's id is the audio file's id and not
        // the genre member row's.
        projection[0] = MediaStore.Audio.Genres.Members.AUDIO_ID;
        return SongLoader.getSongs(SongLoader.makeSongCursor(context, MediaStore.Audio.Genres.Members.getContentUri("external", genreId),
                projection, null, null, SongLoader.songSortOrder(context)));
    }
}
