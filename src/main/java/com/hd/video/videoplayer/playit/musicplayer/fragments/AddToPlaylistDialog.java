package com.hd.video.videoplayer.playit.musicplayer.fragments;

import androidx.fragment.app.DialogFragment;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.List;

public class AddToPlaylistDialog extends DialogFragment {
    public static AddToPlaylistDialog create(List<Song> songs) {
        return new AddToPlaylistDialog(); // SKELETON
    }
}
