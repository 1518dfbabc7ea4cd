/*
 * Opens each detail screen (album, artist, genre, folder and playlist) with start, which waits
 * until the expected song rows are shown. Each test then runs checkSongs, which leaves the
 * selection mode open with row 0 selected, and triggers one menu action. The effect is checked
 * through the player, the playlist tables, the file system or the screen's title. song looks
 * titles up in a fresh MediaStore query, so checks see stored data rather than the screen.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ActionMode;
import android.widget.TextView;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.loaders.GenreLoader;
import com.hd.video.videoplayer.playit.musicplayer.loaders.PlaylistLoader;
import com.hd.video.videoplayer.playit.musicplayer.loaders.PlaylistSongLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Folder;
import com.hd.video.videoplayer.playit.musicplayer.models.Genre;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.FileUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;
import com.hd.video.videoplayer.playit.musicplayer.util.PlaylistsUtil;

import org.junit.Test;

import java.io.File;
import java.util.List;

import host.HostPlayback;

public class DetailScreensTest extends ScreenTestBase {
    @Test
    public void albumScreenPlaysSelectedSongNext() throws Exception {
        AlbumDetailActivity activity = start(AlbumDetailActivity.class, AlbumDetailActivity.EXTRA_ALBUM_ID,
                song("Alpha").albumId, "Alpha", "Beta");
        assertEquals("First", title(activity));
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.artist_text)).getText().toString());

        // checkSongs has already tapped row 1, so Beta plays from the screen's list. Play next
        // puts the selected Alpha right after it, and firing the player's completion moves the
        // service on to Alpha.
        checkSongs(activity).getMenu().performIdentifierAction(R.id.action_play_next, 0);
        HostPlayback.player().invokeCompletionListener();
        assertEquals("Alpha", MusicPlayerRemote.getCurrentSong().title);
    }

    @Test
    public void artistScreenQueuesSelectedSong() throws Exception {
        ArtistDetailActivity activity = start(ArtistDetailActivity.class, ArtistDetailActivity.EXTRA_ARTIST_ID,
                song("Gamma").artistId, "Gamma", "Delta");
        assertEquals("Bob", title(activity));
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.artist_text)).getText().toString());

        // checkSongs tapped row 1, Delta, which plays the list [Gamma, Delta] from Delta. Adding
        // Gamma to the queue's end gives [Gamma, Delta, Gamma], so completion moves to Gamma.
        checkSongs(activity).getMenu().performIdentifierAction(R.id.action_add_to_queue, 0);
        HostPlayback.player().invokeCompletionListener();
        assertEquals("Gamma", MusicPlayerRemote.getCurrentSong().title);
    }

    @Test
    public void artistScreenOfAnArtistWithNoSongsShowsNone() {
        // The id 999 matches no artist in the library. With no titles given, start waits for an
        // empty list, and the count label is awaited separately because it is filled in later.
        ArtistDetailActivity activity = start(ArtistDetailActivity.class, ArtistDetailActivity.EXTRA_ARTIST_ID, 999L);
        TextView count = activity.findViewById(R.id.song_count_text);
        waitUntil(() -> count.getText().toString().equals("0 Songs"));
        assertEquals("0 Songs", count.getText().toString());
    }

    @Test
    public void genreScreenAddsSelectedSongToStoredPlaylist() throws Exception {
        long playlistId = PlaylistsUtil.createPlaylist(app, "Mix");
        Genre rock = null;
        // Picks the genre named Rock by name rather than by its position in the list.
        for (Genre genre : GenreLoader.getAllGenres(app)) if (genre.name.equals("Rock")) rock = genre;
        GenresDetailActivity activity = start(GenresDetailActivity.class, GenresDetailActivity.EXTRA_GENRE, rock, "Alpha", "Beta");
        assertEquals("Rock", title(activity));

        checkSongs(activity).getMenu().performIdentifierAction(R.id.action_add_to_playlist, 0);
        // Position 1 of the add-to-playlist dialog's list is the entry expected to add to Mix. The
        // null view is passed on to the list's item-click listener.
        dialog(activity, "ADD_PLAYLIST").getListView().performItemClick(null, 1, 1);
        // Only Alpha, the row left selected by checkSongs, is added.
        assertEquals(List.of(song("Alpha")), PlaylistSongLoader.getPlaylistSongList(app, playlistId));
    }

    @Test
    public void folderScreenDeletesSelectedSongFileAndRow() throws Exception {
        Folder folder = new Folder();
        folder.setFolderName("Jazz");
        // The folder path must match the stored paths of the library's Music/Jazz files, beneath
        // the storage root that FileUtil.getStoragePath() gives.
        folder.setFolderPath(FileUtil.getStoragePath() + "/Music/Jazz");
        FolderDetailActivity activity = start(FolderDetailActivity.class, FolderDetailActivity.EXTRA_FOLDER, folder, "Delta", "Gamma");
        assertEquals("Jazz", title(activity));
        // The file is taken before deletion because song returns null once the row is gone.
        File delta = new File(song("Delta").data);

        checkSongs(activity).getMenu().performIdentifierAction(R.id.action_delete_from_device, 0);
        dialog(activity, "DELETE_SONGS").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirmed deletion run. Afterwards both the file and its MediaStore row
        // must be gone.
        idle();
        assertFalse(delta.exists());
        assertNull(song("Delta"));
    }

    @Test
    public void playlistScreenRemovesSelectedSong() throws Exception {
        long id = PlaylistsUtil.createPlaylist(app, "Mix");
        // Mix holds Gamma then Alpha, so rows 0 and 1 are Gamma and Alpha, and checkSongs leaves
        // Gamma selected.
        PlaylistsUtil.addToPlaylist(app, List.of(song("Gamma"), song("Alpha")), id);
        PlaylistDetailActivity activity = start(PlaylistDetailActivity.class, PlaylistDetailActivity.EXTRA_PLAYLIST,
                PlaylistLoader.getPlaylist(app, id), "Gamma", "Alpha");
        assertEquals("Mix", title(activity));

        ActionMode mode = checkSongs(activity);
        // On a playlist's own screen the add-to-playlist action is hidden, and
        // remove-from-playlist is offered instead.
        assertFalse(mode.getMenu().findItem(R.id.action_add_to_playlist).isVisible());
        mode.getMenu().performIdentifierAction(R.id.action_remove_from_playlist, 0);
        dialog(activity, "REMOVE_FROM_PLAYLIST").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal reaches the list asynchronously, so the rows are polled until only Alpha is
        // left.
        waitUntil(() -> titles(activity).equals(List.of("Alpha")));
        assertEquals(List.of("Alpha"), titles(activity));
        assertEquals(List.<Song>of(song("Alpha")), PlaylistSongLoader.getPlaylistSongList(app, id));
    }

    @Test
    public void playlistScreenRetitlesWhenRenamedAndFinishesWhenDeleted() {
        long id = PlaylistsUtil.createPlaylist(app, "Mix");
        PlaylistsUtil.addToPlaylist(app, List.of(song("Beta")), id);
        PlaylistDetailActivity activity = start(PlaylistDetailActivity.class, PlaylistDetailActivity.EXTRA_PLAYLIST,
                PlaylistLoader.getPlaylist(app, id), "Beta");
        // Writes straight to the playlist's MediaStore row, not through the screen, so the screen
        // learns of the rename and the deletion only through change notifications.
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, id);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, "Road");
        app.getContentResolver().update(uri, values, null, null);
        // The title is polled until the rename shows. After that, the deletion must finish the
        // activity.
        waitUntil(() -> title(activity).equals("Road"));
        assertEquals("Road", title(activity));
        assertFalse(activity.isFinishing());

        app.getContentResolver().delete(uri, null, null);
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
