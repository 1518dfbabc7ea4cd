/*
 * Confirms deleting a set of songs from the device. The songs travel in the fragment arguments,
 * and their count is shown in the message. Only OK calls MusicUtil.deleteTracks; Cancel just
 * closes the dialog.
 */
package com.hd.video.videoplayer.playit.musicplayer.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks, then deletes the songs' files and MediaStore rows.
 */
public class DeleteSongsDialog extends DialogFragment {
    private static final String EXTRA_SONGS = "extra_songs";

    public static DeleteSongsDialog create(List<Song> songs) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList takes only that type.
        args.putParcelableArrayList(EXTRA_SONGS, new ArrayList<>(songs));
        DeleteSongsDialog dialog = new DeleteSongsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        List<Song> songs = requireArguments().getParcelableArrayList(EXTRA_SONGS);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.action_delete_from_device)
                .setMessage(getString(R.string.msg_delete_songs, songs.size()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> MusicUtil.deleteTracks(activity, songs))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
