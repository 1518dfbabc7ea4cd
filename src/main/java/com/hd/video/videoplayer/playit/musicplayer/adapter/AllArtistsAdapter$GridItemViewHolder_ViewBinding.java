/*
 * Wires the views of an AllArtistsAdapter.GridItemViewHolder to its fields and later releases
 * them. The constructor looks up six child views of the grid item by resource id and stores them
 * in the holder's package-private fields. unbind reverses this, and only one unbind is allowed per
 * construction.
 */
package com.hd.video.videoplayer.playit.musicplayer.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class AllArtistsAdapter$GridItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  private AllArtistsAdapter.GridItemViewHolder target;

  public AllArtistsAdapter$GridItemViewHolder_ViewBinding(AllArtistsAdapter.GridItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // item_grid must hold a FrameLayout relCheck and all five other ids.
    target.relCheck = Utils.findRequiredViewAsType(source, R.id.relCheck, "field 'relCheck'", FrameLayout.class);
    target.frameMain = Utils.findRequiredViewAsType(source, R.id.frameMain, "field 'frameMain'", FrameLayout.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", AppCompatImageView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tvAlbumTitle, "field 'tvAlbumTitle'", AppCompatTextView.class);
    target.tvTotalSong = Utils.findRequiredViewAsType(source, R.id.tvTotalSong, "field 'tvTotalSong'", AppCompatTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AllArtistsAdapter.GridItemViewHolder target = this.target;
    // A second unbind lands here because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure below cannot allow a second unbind.
    this.target = null;

    // Nulling every field drops the holder's references to the item's view tree.
    target.relCheck = null;
    target.frameMain = null;
    target.ivAlbum = null;
    target.tvAlbumTitle = null;
    target.tvTotalSong = null;
    target.ivMore = null;
  }
}
