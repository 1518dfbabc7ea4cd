package com.hd.video.videoplayer.playit.musicplayer.interfaces;

/**
 * A long press on a list item, which starts the selection mode.
 */
public interface ItemLongClickListener {
    void onItemLongClicked(int position);
}
