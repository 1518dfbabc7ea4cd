/*
 * Fills the five view fields of an AllSongsAdapter.ListItemViewHolder from an item_list view as
 * soon as it is constructed, and sets them back to null in unbind. Each lookup must find its id
 * with the stated type; the quoted field name is used in the error otherwise.
 */
package com.hd.video.videoplayer.playit.musicplayer.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class AllSongsAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  private AllSongsAdapter.ListItemViewHolder target;

  @UiThread
  public AllSongsAdapter$ListItemViewHolder_ViewBinding(AllSongsAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    // Bound as a RelativeLayout here, while the grid binding expects relCheck to be a FrameLayout.
    target.relCheck = Utils.findRequiredViewAsType(source, R.id.relCheck, "field 'relCheck'", RelativeLayout.class);
    target.ivSongAlbum = Utils.findRequiredViewAsType(source, R.id.ivSongAlbum, "field 'ivSongAlbum'", AppCompatImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
    target.tvSongTitle = Utils.findRequiredViewAsType(source, R.id.tvSongTitle, "field 'tvSongTitle'", AppCompatTextView.class);
    target.tvArtistsName = Utils.findRequiredViewAsType(source, R.id.tvArtistsName, "field 'tvArtistsName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSongsAdapter.ListItemViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relCheck = null;
    target.ivSongAlbum = null;
    target.ivMore = null;
    target.tvSongTitle = null;
    target.tvArtistsName = null;
  }
}
