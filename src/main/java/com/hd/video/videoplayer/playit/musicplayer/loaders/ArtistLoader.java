/*
 * Builds Artist objects by grouping the albums that AlbumLoader.splitIntoAlbums makes, keyed by
 * each album's artist id. The query sorts by artist key first, so each artist's albums come out
 * together and artists appear in that key's order.
 */
package com.hd.video.videoplayer.playit.musicplayer.loaders;

import android.content.Context;
import android.provider.MediaStore.Audio.AudioColumns;

import com.hd.video.videoplayer.playit.musicplayer.models.Album;
import com.hd.video.videoplayer.playit.musicplayer.models.Artist;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ArtistLoader {
    public static List<Artist> getAllArtists(Context context) {
        // Artist key leads the sort, ahead of the album order, so the albums of one artist arrive
        // adjacent.
        List<Album> albums = AlbumLoader.splitIntoAlbums(SongLoader.getSongs(SongLoader.makeSongCursor(context, null, null,
                AudioColumns.ARTIST_KEY + ", " + AlbumLoader.albumSongSortOrder(context))));
        Map<Long, List<Album>> artists = new LinkedHashMap<>();
        for (Album album : albums) {
            // An album's artist id is its first song's, so an album with several artists is filed
            // under that one artist only.
            List<Album> artistAlbums = artists.get(album.getArtistId());
            if (artistAlbums == null) {
                artistAlbums = new ArrayList<>();
                artists.put(album.getArtistId(), artistAlbums);
            }
            artistAlbums.add(album);
        }
        List<Artist> result = new ArrayList<>();
        for (List<Album> artistAlbums : artists.values()) {
            result.add(new Artist(artistAlbums));
        }
        return result;
    }

    public static Artist getArtist(Context context, long artistId) {
        // With no matching rows, this gives an Artist with no albums, whose id is -1 and whose
        // name is empty.
        return new Artist(AlbumLoader.splitIntoAlbums(SongLoader.getSongs(SongLoader.makeSongCursor(context,
                AudioColumns.ARTIST_ID + " = ?", new String[]{String.valueOf(artistId)}, AlbumLoader.albumSongSortOrder(context)))));
    }
}
