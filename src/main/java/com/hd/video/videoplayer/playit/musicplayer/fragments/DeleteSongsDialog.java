package com.hd.video.videoplayer.playit.musicplayer.fragments;

import androidx.fragment.app.DialogFragment;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.List;

public class DeleteSongsDialog extends DialogFragment {
    public static DeleteSongsDialog create(List<Song> songs) {
        return new DeleteSongsDialog(); // SKELETON
    }
}
