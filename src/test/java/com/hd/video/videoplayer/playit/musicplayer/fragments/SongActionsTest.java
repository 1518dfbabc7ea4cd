/*
 * Tests two song actions on an album detail screen opened through ScreenTestBase.start for the
 * album of Alpha, listing Alpha and Beta. One test names a new playlist from the add-to-playlist
 * dialog; the other shares a song from its row's more sheet.
 */
package com.hd.video.videoplayer.playit.musicplayer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.loaders.PlaylistLoader;
import com.hd.video.videoplayer.playit.musicplayer.loaders.PlaylistSongLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;
import com.hd.video.videoplayer.playit.musicplayer.ui.AlbumDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.ui.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SongActionsTest extends ScreenTestBase {
    private AlbumDetailActivity album() {
        // The album id comes from Alpha's song, so the screen shows Alpha's album.
        return start(AlbumDetailActivity.class, AlbumDetailActivity.EXTRA_ALBUM_ID, song("Alpha").albumId, "Alpha", "Beta");
    }

    @Test
    public void newPlaylistNeedsANameAndGetsTheSongs() {
        AlbumDetailActivity activity = album();
        AddToPlaylistDialog.create(List.of(song("Beta"))).show(activity.getSupportFragmentManager(), "ADD");
        // Clicking the first list item leads to the naming dialog, which is fetched next as the
        // latest dialog.
        dialog(activity, "ADD").getListView().performItemClick(null, 0, 0);
        idle();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with no name shows the empty-name toast, leaves the dialog open and creates
        // no playlist.
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.msg_empty_playlist_name), ShadowToast.getTextOfLatestToast());
        assertTrue(name.isShowing() && PlaylistLoader.getAllPlaylists(app).isEmpty());

        ((EditText) ((ViewGroup) name.findViewById(R.id.custom)).getChildAt(0)).setText("Road");
        // With a name set on the first child of the custom frame, confirming creates Road as the
        // only playlist.
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Playlist road = PlaylistLoader.getAllPlaylists(app).get(0);
        assertEquals("Road", road.name);
        // The new playlist holds exactly the song passed to create, Beta.
        assertEquals(List.of(song("Beta")), PlaylistSongLoader.getPlaylistSongList(app, road.id));
    }

    @Test
    public void moreButtonSheetSharesTheSongUri() {
        AlbumDetailActivity activity = album();
        // Row 1 is Beta, the album's second song.
        row(activity, 1).findViewById(R.id.ivMore).performClick();
        idle();
        FolderOptionFragment sheet = (FolderOptionFragment) activity.getSupportFragmentManager().findFragmentByTag("FOLDER_OPTION");
        sheet.getDialog().findViewById(R.id.tvShare).performClick();

        // The started intent wraps the real send in EXTRA_INTENT, as a chooser intent does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // One song still goes out as ACTION_SEND_MULTIPLE, its stream URI built from the audio
        // content URI and Beta's id.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(List.of(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song("Beta").id)),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }
}
