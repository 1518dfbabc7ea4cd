package com.hd.video.videoplayer.playit.musicplayer.fragments;

import androidx.fragment.app.DialogFragment;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.List;

public class FolderOptionFragment extends DialogFragment {
    public static FolderOptionFragment newInstance(List<Song> songs) {
        return new FolderOptionFragment(); // SKELETON
    }
}
