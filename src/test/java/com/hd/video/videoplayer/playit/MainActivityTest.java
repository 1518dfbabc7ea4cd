/*
 * Robolectric tests of the main screen's album, artist, genre and playlist tabs over TestMedia's
 * four-song library plus a playlist named Road, both created before the activity is built. select
 * shows a tab, stores the visible fragment's RecyclerView in list, and polls until the bound rows
 * match. rows() reads those rows as flat title and subtitle pairs. tap clicks the second row of a
 * tab and checks which screen the started intent names. Reselecting tab 0 sets MainActivity's
 * shouldCloseFromFolder flag, which stays false on the album tab.
 */
package com.hd.video.videoplayer.playit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hd.video.videoplayer.playit.activity.SearchActivity;
import com.hd.video.videoplayer.playit.musicplayer.adapter.AllAlbumsAdapter;
import com.hd.video.videoplayer.playit.musicplayer.adapter.AllArtistsAdapter;
import com.hd.video.videoplayer.playit.musicplayer.adapter.AllGenresAdapter;
import com.hd.video.videoplayer.playit.musicplayer.loaders.AlbumLoader;
import com.hd.video.videoplayer.playit.musicplayer.loaders.ArtistLoader;
import com.hd.video.videoplayer.playit.musicplayer.loaders.GenreLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Album;
import com.hd.video.videoplayer.playit.musicplayer.models.Artist;
import com.hd.video.videoplayer.playit.musicplayer.models.Genre;
import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;
import com.hd.video.videoplayer.playit.musicplayer.ui.AlbumDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.ui.ArtistDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.ui.GenresDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.ui.PlaylistDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.util.PlaylistsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.HostMedia;
import host.HostPlayback;

/**
 * The tall screen leaves room for every row of these short lists to be laid out. rows() skips
 * positions without a view holder, so a row off screen would drop out of the compared list, and
 * tap could hit a null holder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class MainActivityTest {
    /**
     * Used by the loaders and by playlist creation, and through shadowOf(app) to read the
     * activities that taps start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    /**
     * Set by select and read by rows(), so each test selects a tab before touching it.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        HostMedia.install();
        HostPlayback.install();
        TestMedia.library();
        // The playlist exists before the activity is built, so the playlist tab can list it on its
        // first load.
        PlaylistsUtil.createPlaylist(app, "Road");
        // setup() drives the activity through create, start and resume so its tabs are laid out.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    // Taps come last: a shared-element exit stops this screen's layout until it is shown again.
    @Test
    public void albumArtistAndGenreTabsListTheLibraryAndOpenTheTappedDetail() throws Exception {
        // Each album row reads the artist, a bullet and the album's song count; First and Second
        // each hold two of the four songs.
        select(1, "First", "Ann  •  2 Songs", "Second", "Bob  •  2 Songs");
        // Still false while the album tab is selected; the last step checks that reselecting tab 0
        // turns it true.
        assertFalse(MainActivity.Companion.getShouldCloseFromFolder());
        // Artist rows count albums and songs: Ann and Bob each have one album of two songs.
        select(2, "Ann", "1 Album  •  2 Songs", "Bob", "1 Album  •  2 Songs");
        select(3, "Jazz", "2 Songs", "Rock", "2 Songs");

        // tap clicks position 1, so the album id in the intent must be Second's, the second row
        // asserted above; likewise Bob and Rock below.
        Intent album = tap(1, AlbumDetailActivity.class);
        assertEquals("Second", AlbumLoader.getAlbum(app, album.getLongExtra(AlbumDetailActivity.EXTRA_ALBUM_ID, -1)).getTitle());
        Intent artist = tap(2, ArtistDetailActivity.class);
        assertEquals("Bob", ArtistLoader.getArtist(app, artist.getLongExtra(ArtistDetailActivity.EXTRA_ARTIST_ID, -1)).getName());
        // The genre travels as a parcelable whose name is read straight from the extra.
        assertEquals("Rock", ((Genre) tap(3, GenresDetailActivity.class).getParcelableExtra(GenresDetailActivity.EXTRA_GENRE)).name);

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).select();
        assertTrue(MainActivity.Companion.getShouldCloseFromFolder());
    }

    // A null entry gets a blank row.
    @Test
    public void nullEntriesGetBlankRows() throws Exception {
        select(1, "First", "Ann  •  2 Songs", "Second", "Bob  •  2 Songs");
        List<Album> albums = new ArrayList<>(AlbumLoader.getAllAlbums(app));
        // Two albums plus a trailing null make three adapter entries, and three children means the
        // null still bound a row.
        albums.add(null);
        ((AllAlbumsAdapter) list.getAdapter()).setmDataSet(albums);
        // Idling lets the adapter change be laid out before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        select(2, "Ann", "1 Album  •  2 Songs", "Bob", "1 Album  •  2 Songs");
        List<Artist> artists = new ArrayList<>(ArtistLoader.getAllArtists(app));
        artists.add(null);
        ((AllArtistsAdapter) list.getAdapter()).setmDataSet(artists);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        select(3, "Jazz", "2 Songs", "Rock", "2 Songs");
        List<Genre> genres = new ArrayList<>(GenreLoader.getAllGenres(app));
        genres.add(null);
        ((AllGenresAdapter) list.getAdapter()).setmDataSet(genres);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
    }

    // The smart playlist comes first.
    @Test
    public void playlistTapOpensPlaylistDetail() throws Exception {
        // Playlist rows have empty subtitles, hence the empty strings.
        select(4, "Last added", "", "Road", "");
        Playlist playlist = tap(4, PlaylistDetailActivity.class).getParcelableExtra(PlaylistDetailActivity.EXTRA_PLAYLIST);
        assertEquals("Road", playlist.name);
    }

    @Test
    public void playlistMadeWhileTheTabIsShownAppearsThere() throws Exception {
        select(4, "Last added", "", "Road", "");
        // Made after the tab is showing; the next select polls until Trip appears as a third row.
        PlaylistsUtil.createPlaylist(app, "Trip");
        select(4, "Last added", "", "Road", "", "Trip", "");
    }

    @Test
    public void searchOpensSearchActivity() {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // The search action is checked only by the class named in the next started intent.
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private RecyclerView show(int tab) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // Returns the first visible fragment with a view, cast to RecyclerView, so each tab's root
        // view must be the list; null if none is visible yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null) return (RecyclerView) fragment.getView();
        }
        return null;
    }

    private void select(int tab, String... rows) throws Exception {
        list = show(tab);
        // Up to 100 rounds of idling the main looper and sleeping 50 ms give background loaders
        // about five seconds; the final assert then reports the last rows seen.
        for (int i = 0; i < 100 && !rows().equals(Arrays.asList(rows)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList(rows), rows());
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows not laid out have no holder and are left out.
            if (holder == null) continue;
            rows.add(((TextView) holder.itemView.findViewById(R.id.tvSongTitle)).getText().toString());
            rows.add(((TextView) holder.itemView.findViewById(R.id.tvArtistsName)).getText().toString());
        }
        return rows;
    }

    // Taps the second row of the tab.
    private Intent tap(int tab, Class<?> screen) {
        // Throws if row 1 has no view holder; the idle runs work the click posted before the
        // started intent is read.
        show(tab).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so successive taps each see their
        // own.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
