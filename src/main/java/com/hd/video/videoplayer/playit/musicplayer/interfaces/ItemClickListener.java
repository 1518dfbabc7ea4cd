package com.hd.video.videoplayer.playit.musicplayer.interfaces;

import androidx.core.util.Pair;

/**
 * A tap on a list item, with the shared-element pairs for the screen it opens.
 */
public interface ItemClickListener {
    void onItemClicked(int position, Pair... pairs);
}
