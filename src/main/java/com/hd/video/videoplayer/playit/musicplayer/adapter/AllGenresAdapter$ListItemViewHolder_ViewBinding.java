/*
 * Wires the six views of an AllGenresAdapter.ListItemViewHolder to its fields and releases them.
 * The constructor finds each view by id in the list row and assigns it, and unbind sets every
 * field back to null. A second unbind on the same binding throws IllegalStateException.
 */
package com.hd.video.videoplayer.playit.musicplayer.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class AllGenresAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it to mark the binding as released.
   */
  private AllGenresAdapter.ListItemViewHolder target;

  public AllGenresAdapter$ListItemViewHolder_ViewBinding(AllGenresAdapter.ListItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type throws with the field name, so item_list must contain
    // RelativeLayout relRoot and relCheck plus the four other views.
    target.relRoot = Utils.findRequiredViewAsType(source, R.id.relRoot, "field 'relRoot'", RelativeLayout.class);
    target.relCheck = Utils.findRequiredViewAsType(source, R.id.relCheck, "field 'relCheck'", RelativeLayout.class);
    target.ivSongAlbum = Utils.findRequiredViewAsType(source, R.id.ivSongAlbum, "field 'ivSongAlbum'", AppCompatImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
    target.tvSongTitle = Utils.findRequiredViewAsType(source, R.id.tvSongTitle, "field 'tvSongTitle'", AppCompatTextView.class);
    target.tvArtistsName = Utils.findRequiredViewAsType(source, R.id.tvArtistsName, "field 'tvArtistsName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AllGenresAdapter.ListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails the null check.
    this.target = null;

    // Each field is nulled so the holder drops its references to the row's views.
    target.relRoot = null;
    target.relCheck = null;
    target.ivSongAlbum = null;
    target.ivMore = null;
    target.tvSongTitle = null;
    target.tvArtistsName = null;
  }
}
