/*
 * Runs whole activities against the test library and the host player, checking that the sliding
 * panel follows playback and that open screens follow MediaStore changes. Each test builds its
 * activity through a Robolectric controller and drives it with clicks or content-resolver writes.
 * It then runs the main looper's queued work with idle before asserting, and destroys the
 * controller at the end.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.TestMedia;
import com.hd.video.videoplayer.playit.musicplayer.loaders.AlbumLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Album;
import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;
import com.hd.video.videoplayer.playit.musicplayer.util.PlaylistsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

import host.HostMedia;
import host.HostPlayback;

@RunWith(RobolectricTestRunner.class)
public class AbsSlidingMusicPanelActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        HostMedia.install();
        HostPlayback.install();
        TestMedia.library();
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock, so clicks and change
     * notifications take effect before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A tap on a detail screen's song plays it from the service; the mini player shows its title and
    // its button pauses and resumes.
    @Test
    public void tapPlaysSongAndPanelFollows() throws InterruptedException {
        // Takes the first album and its second song, which is expected at row 1 of the album
        // screen.
        Album album = AlbumLoader.getAllAlbums(app).get(0);
        Song tapped = album.songs.get(1);
        ActivityController<AlbumDetailActivity> controller = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent(app, AlbumDetailActivity.class).putExtra(AlbumDetailActivity.EXTRA_ALBUM_ID, album.getId())).setup();
        AlbumDetailActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvAllSongs);
        // The song list fills in asynchronously, so this polls up to 50 times, 100 ms apart (about
        // 5 s). The real sleeps give any background loading time to finish, and idling delivers
        // the results to the RecyclerView.
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(1) == null; i++) {
            Thread.sleep(100);
            idle();
        }
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        assertTrue(MusicPlayerRemote.isPlaying());
        // The player must be set to the tapped song's file, compared through DataSource, the form
        // in which the player reports its source.
        assertEquals(DataSource.toDataSource(tapped.data), HostPlayback.player().getDataSource());
        TextView title = activity.findViewById(R.id.mini_player_title);
        TextView playPause = activity.findViewById(R.id.mini_player_play_pause);
        assertEquals(tapped.title, title.getText().toString());
        // While a song plays, the mini player's button reads Pause. Each click toggles both
        // playback and the label.
        assertEquals("Pause", playPause.getText().toString());
        playPause.performClick();
        idle();
        assertFalse(MusicPlayerRemote.isPlaying());
        assertEquals("Play", playPause.getText().toString());
        playPause.performClick();
        idle();
        assertTrue(MusicPlayerRemote.isPlaying());
        // Destroying the controller tears the activity down, so it does not outlive the test.
        controller.destroy();
    }

    // A change in the MediaStore reaches the open screen: a playlist screen closes once its playlist
    // is deleted.
    @Test
    public void mediaStoreChangeReachesScreen() {
        // Creates an empty playlist named Mix and opens its screen. The screen must stay open
        // until the playlist's row is deleted through the content resolver.
        long id = PlaylistsUtil.createPlaylist(app, "Mix");
        ActivityController<PlaylistDetailActivity> controller = Robolectric.buildActivity(PlaylistDetailActivity.class,
                new Intent(app, PlaylistDetailActivity.class).putExtra(PlaylistDetailActivity.EXTRA_PLAYLIST, new Playlist(id, "Mix"))).setup();
        idle();
        assertFalse(controller.get().isFinishing());
        app.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Playlists._ID + " = ?", new String[]{String.valueOf(id)});
        // Idling lets the deletion's change notification run on the main looper before the check.
        idle();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
