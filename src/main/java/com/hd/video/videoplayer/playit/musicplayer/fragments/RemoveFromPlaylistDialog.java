/*
 * Shows a confirm dialog that states how many songs were passed to newInstance. On OK, it hands
 * those same songs to PlaylistsUtil.removeFromPlaylist; cancel only dismisses.
 */
package com.hd.video.videoplayer.playit.musicplayer.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.models.PlaylistSong;
import com.hd.video.videoplayer.playit.musicplayer.util.PlaylistsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks, then removes the members from their playlist.
 */
public class RemoveFromPlaylistDialog extends DialogFragment {
    private static final String EXTRA_SONGS = "extra_songs";

    public static RemoveFromPlaylistDialog newInstance(List<PlaylistSong> songs) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because the bundle method takes that type; the songs are stored
        // as parcels, so they outlast a recreation of the dialog.
        args.putParcelableArrayList(EXTRA_SONGS, new ArrayList<>(songs));
        RemoveFromPlaylistDialog dialog = new RemoveFromPlaylistDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        // Read back from the arguments rather than a field, so the list is still there after the
        // dialog is recreated.
        List<PlaylistSong> songs = requireArguments().getParcelableArrayList(EXTRA_SONGS);
        // The song count fills the message's format argument, and the OK lambda runs the removal
        // with the activity and list captured in this call.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.action_remove_from_playlist)
                .setMessage(getString(R.string.msg_remove_from_playlist, songs.size()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> PlaylistsUtil.removeFromPlaylist(activity, songs))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
