/*
 * Checks the music loaders against the small library that TestMedia.library() sets up in the
 * MediaStore provider registered by HostMedia.install(). It covers three cases: albums and artists
 * group their songs, genres list their members, and a folder query matches only paths beneath that
 * folder. setUp runs before each test, so every test starts from the same provider and library.
 */
package com.hd.video.videoplayer.playit.musicplayer.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Environment;

import com.hd.video.videoplayer.playit.TestMedia;
import com.hd.video.videoplayer.playit.musicplayer.models.Album;
import com.hd.video.videoplayer.playit.musicplayer.models.Artist;
import com.hd.video.videoplayer.playit.musicplayer.models.Genre;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import host.HostMedia;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        HostMedia.install();
        TestMedia.library();
    }

    /**
     * Maps songs to their titles in list order, so the assertions check order as well as
     * membership.
     */
    private static List<String> titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) titles.add(song.title);
        return titles;
    }

    @Test
    public void albumAndArtistGroupTheirSongs() {
        // Among the library's titles, only Delta contains "elt", so this takes the id of Delta's
        // album, the one the test names Second.
        long second = SongLoader.searchSongs(context, "elt").get(0).albumId;
        Album album = AlbumLoader.getAlbum(context, second);
        assertEquals(List.of("Gamma", "Delta"), titles(album.songs));
        assertEquals("Second", album.getTitle());
        assertEquals("Bob", album.getArtistName());
        assertEquals(1999, album.getYear());

        // Adds a song by the same artist on a new album after the album was loaded. The artist
        // loaded next must include it, giving Bob two albums, Second and Third, and three songs.
        TestMedia.mp3("Music/Solo/e.mp3", "Epsilon", "Bob", "Third", "Jazz", 2005, 1);
        Artist artist = ArtistLoader.getArtist(context, album.getArtistId());
        assertEquals(2, artist.albums.size());
        assertEquals(3, artist.getSongCount());
        // Songs come grouped by album: Second's two come before Third's one.
        assertEquals(List.of("Second", "Second", "Third"), List.of(artist.getSongs().get(0).albumName,
                artist.getSongs().get(1).albumName, artist.getSongs().get(2).albumName));
        // Counts include the added song, giving two artists, Ann and Bob, and three albums, First,
        // Second and Third.
        assertEquals(2, ArtistLoader.getAllArtists(context).size());
        assertEquals(3, AlbumLoader.getAllAlbums(context).size());
    }

    @Test
    public void genreSongsAreItsMembers() {
        List<Genre> genres = GenreLoader.getAllGenres(context);
        assertEquals("Jazz", genres.get(0).name);
        // The genre query by id gives Delta before Gamma, while the album listed Gamma first, so
        // the two loaders order songs differently. Rock is expected second, and the songs it
        // carries are Alpha and Beta.
        assertEquals(List.of("Delta", "Gamma"), titles(GenreLoader.getSongs(context, genres.get(0).id)));
        assertEquals(List.of("Alpha", "Beta"), titles(genres.get(1).songs));
    }

    @Test
    public void folderSongsAreThoseBeneathItOnly() {
        // Zeta sits in Rock2, a sibling folder whose path starts with .../Rock, so the Rock query
        // must match the folder as a whole path segment and not as a plain prefix.
        TestMedia.mp3("Music/Rock2/z.mp3", "Zeta", "Ann", "Other", "Rock", 2001, 1);
        String music = Environment.getExternalStorageDirectory() + "/Music";
        assertEquals(List.of("Alpha", "Beta"), titles(SongLoader.getLocalFolderSongList(context, music + "/Rock")));
        assertEquals(List.of("Delta", "Gamma"), titles(SongLoader.getLocalFolderSongList(context, music + "/Jazz")));
        // A path with no MediaStore row gives null rather than an exception.
        assertNull(SongLoader.getSong(context, music + "/Rock/missing.mp3", null));
    }
}
