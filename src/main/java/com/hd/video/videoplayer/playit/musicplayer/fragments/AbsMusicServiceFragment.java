/*
 * Base fragment with an onMediaStoreChanged hook that does nothing unless overridden, and an
 * accessor that casts the host activity to AppCompatActivity.
 */
package com.hd.video.videoplayer.playit.musicplayer.fragments;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class AbsMusicServiceFragment extends Fragment {
    public void onMediaStoreChanged() {
    }

    public AppCompatActivity getLifecycleActivity() {
        return (AppCompatActivity) getActivity();
    }
}
