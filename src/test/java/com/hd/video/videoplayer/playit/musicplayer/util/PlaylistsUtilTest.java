/*
 * Takes one playlist through its whole life against the test library: creation, appending songs in
 * two calls, reading the members back in order, removing one member and then all, and checking
 * existence. Songs are picked by index from getAllSongs, so the test needs at least four songs but
 * does not depend on their titles.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hd.video.videoplayer.playit.TestMedia;
import com.hd.video.videoplayer.playit.musicplayer.loaders.PlaylistSongLoader;
import com.hd.video.videoplayer.playit.musicplayer.loaders.SongLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.PlaylistSong;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import host.HostMedia;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsUtilTest {
    @Test
    public void playlistIsCreatedFilledAndEmptied() {
        Context context = RuntimeEnvironment.getApplication();
        HostMedia.install();
        TestMedia.library();
        List<Song> songs = SongLoader.getAllSongs(context);
        long id = PlaylistsUtil.createPlaylist(context, "Mix");
        // Creating a playlist with a name already in use returns the existing id instead of adding
        // a row.
        assertEquals(id, PlaylistsUtil.createPlaylist(context, "Mix"));
        assertEquals("Mix", PlaylistsUtil.getNameForPlaylist(context, id));

        PlaylistsUtil.addToPlaylist(context, List.of(songs.get(3), songs.get(0)), id);
        // The second add appends after the first batch, so members come in insertion order rather
        // than library order: indexes 3, 0, 1.
        PlaylistsUtil.addToPlaylist(context, List.of(songs.get(1)), id);
        List<PlaylistSong> members = PlaylistSongLoader.getPlaylistSongList(context, id);
        assertEquals(List.of(songs.get(3), songs.get(0), songs.get(1)), members);
        // Each member carries the id of the playlist it was read from.
        assertEquals(id, members.get(0).playlistId);

        PlaylistsUtil.removeFromPlaylist(context, List.of(members.get(0)));
        assertEquals(List.of(songs.get(0), songs.get(1)), PlaylistSongLoader.getPlaylistSongList(context, id));
        // Removing every member leaves the playlist itself in place, as doesPlaylistExist then
        // confirms. id + 1 is expected to name no playlist.
        PlaylistsUtil.removeFromPlaylist(context, PlaylistSongLoader.getPlaylistSongList(context, id));
        assertTrue(PlaylistSongLoader.getPlaylistSongList(context, id).isEmpty());
        assertTrue(PlaylistsUtil.doesPlaylistExist(context, id));
        assertFalse(PlaylistsUtil.doesPlaylistExist(context, id + 1));
    }
}
