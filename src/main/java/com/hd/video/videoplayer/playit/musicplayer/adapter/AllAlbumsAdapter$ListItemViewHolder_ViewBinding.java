/*
 * Attaches the views of one album list row to a ListItemViewHolder and later detaches them. The
 * constructor looks up each view by id in the source view, casts it to the field's type, and
 * assigns it to the holder. unbind nulls the same fields. A second unbind call throws
 * IllegalStateException because the stored target has already been cleared.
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

public class AllAlbumsAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; a null value means the bindings are already
   * gone.
   */
  private AllAlbumsAdapter.ListItemViewHolder target;

  @UiThread
  public AllAlbumsAdapter$ListItemViewHolder_ViewBinding(AllAlbumsAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
    // In the list layout relCheck must be a RelativeLayout, unlike the grid cell, where it is a
    // FrameLayout.
    target.relCheck = Utils.findRequiredViewAsType(source, R.id.relCheck, "field 'relCheck'", RelativeLayout.class);
    target.ivSongAlbum = Utils.findRequiredViewAsType(source, R.id.ivSongAlbum, "field 'ivSongAlbum'", AppCompatImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
    target.tvSongTitle = Utils.findRequiredViewAsType(source, R.id.tvSongTitle, "field 'tvSongTitle'", AppCompatTextView.class);
    target.tvArtistsName = Utils.findRequiredViewAsType(source, R.id.tvArtistsName, "field 'tvArtistsName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAlbumsAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call fails the guard
    // above.
    this.target = null;

    target.relRoot = null;
    target.relCheck = null;
    target.ivSongAlbum = null;
    target.ivMore = null;
    target.tvSongTitle = null;
    target.tvArtistsName = null;
  }
}
