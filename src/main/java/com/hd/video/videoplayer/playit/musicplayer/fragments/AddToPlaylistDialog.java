/*
 * Lets the user pick a playlist to add songs to. The songs travel in the fragment arguments, and
 * onCreateDialog reads them together with the current playlists. The first row opens a second
 * dialog that asks for a name; any other row maps back to a playlist by shifting the index down by
 * one. A new playlist is created first, and its returned id is used to add the songs.
 */
package com.hd.video.videoplayer.playit.musicplayer.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.loaders.PlaylistLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.AppUtils;
import com.hd.video.videoplayer.playit.musicplayer.util.PlaylistsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists "New playlist" and then the stored playlists; the songs go into the one picked.
 */
public class AddToPlaylistDialog extends DialogFragment {
    private static final String EXTRA_SONGS = "extra_songs";

    public static AddToPlaylistDialog create(List<Song> songs) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList takes only that type.
        args.putParcelableArrayList(EXTRA_SONGS, new ArrayList<>(songs));
        AddToPlaylistDialog dialog = new AddToPlaylistDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        List<Song> songs = requireArguments().getParcelableArrayList(EXTRA_SONGS);
        // Read each time the dialog is created, including after recreation, so the rows match the
        // stored playlists at that moment.
        List<Playlist> playlists = PlaylistLoader.getAllPlaylists(activity);
        // One extra slot for the New playlist row; for example, two playlists give three rows:
        // New, A, B.
        CharSequence[] names = new CharSequence[playlists.size() + 1];
        names[0] = getString(R.string.action_new_playlist);
        for (int i = 0; i < playlists.size(); i++) {
            names[i + 1] = playlists.get(i).name;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.action_add_to_playlist)
                .setItems(names, (dialog, which) -> {
                    if (which == 0) {
                        askName(activity, songs);
                    } else {
                        // Undoes the one-row shift; for example, which = 2 picks playlists.get(1),
                        // which is B.
                        PlaylistsUtil.addToPlaylist(activity, songs, playlists.get(which - 1).id);
                    }
                })
                .create();
    }

    /**
     * Built on the activity rather than on this fragment, because the list dialog closes once a
     * row is chosen.
     */
    private static void askName(Activity activity, List<Song> songs) {
        EditText input = new EditText(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.action_new_playlist)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Set after show, so an empty name keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimmed, so a name made only of spaces counts as empty.
            String name = input.getText().toString().trim();
            if (name.isEmpty()) {
                AppUtils.showToast(activity, activity.getString(R.string.msg_empty_playlist_name));
                return;
            }
            // createPlaylist must run first, because its result is the playlist id that
            // addToPlaylist needs.
            PlaylistsUtil.addToPlaylist(activity, songs, PlaylistsUtil.createPlaylist(activity, name));
            // Dismissed only after a non-empty name has been used.
            dialog.dismiss();
        });
    }
}
