/*
 * Bottom sheet with six actions for a group of songs: play, play next, add to queue, add to
 * playlist, share and delete. The songs travel in the fragment arguments. Each row is wired
 * through onClick, which runs its action and then dismisses the sheet. Add to playlist and delete
 * open further dialogs on the activity's fragment manager.
 */
package com.hd.video.videoplayer.playit.musicplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.FileUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the actions for a group of songs; each row runs one action and closes it.
 */
public class FolderOptionFragment extends BottomSheetDialogFragment {
    private static final String EXTRA_SONGS = "extra_songs";

    public static FolderOptionFragment newInstance(List<Song> songs) {
        Bundle args = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList takes only that type.
        args.putParcelableArrayList(EXTRA_SONGS, new ArrayList<>(songs));
        FolderOptionFragment fragment = new FolderOptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder_option, container, false);
        List<Song> songs = requireArguments().getParcelableArrayList(EXTRA_SONGS);
        // The activity's manager lets the follow-up dialogs stay open after this sheet dismisses
        // itself.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        // Opens a queue made of these songs, starting at the first one (index 0).
        onClick(view, R.id.tvPlay, () -> MusicPlayerRemote.openQueue(songs, 0, true));
        onClick(view, R.id.tvPlayNext, () -> MusicPlayerRemote.playNext(songs));
        onClick(view, R.id.tvAddToQueue, () -> MusicPlayerRemote.enqueue(songs));
        onClick(view, R.id.tvAddToPlaylist, () -> AddToPlaylistDialog.create(songs).show(fragmentManager, "ADD_PLAYLIST"));
        onClick(view, R.id.tvShare, () -> FileUtil.sendFiles(requireActivity(), songs));
        onClick(view, R.id.tvDelete, () -> DeleteSongsDialog.create(songs).show(fragmentManager, "DELETE_SONGS"));
        return view;
    }

    /**
     * Each id must exist in fragment_folder_option; if it doesn't, findViewById returns null and
     * the call throws.
     */
    private void onClick(View view, int id, Runnable action) {
        view.findViewById(id).setOnClickListener(v -> {
            // The action runs before dismiss, so requireActivity in the share action is called
            // while the sheet is still attached.
            action.run();
            dismiss();
        });
    }
}
