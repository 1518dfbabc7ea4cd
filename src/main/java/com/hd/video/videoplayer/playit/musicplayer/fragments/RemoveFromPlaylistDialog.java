package com.hd.video.videoplayer.playit.musicplayer.fragments;

import androidx.fragment.app.DialogFragment;

import com.hd.video.videoplayer.playit.musicplayer.models.PlaylistSong;

import java.util.List;

public class RemoveFromPlaylistDialog extends DialogFragment {
    public static RemoveFromPlaylistDialog newInstance(List<PlaylistSong> songs) {
        return new RemoveFromPlaylistDialog(); // SKELETON
    }
}
