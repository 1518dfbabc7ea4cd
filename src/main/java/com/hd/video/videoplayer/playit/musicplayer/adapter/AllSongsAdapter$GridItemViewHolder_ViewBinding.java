/*
 * Fills the five view fields of an AllSongsAdapter.GridItemViewHolder from an item_grid view as
 * soon as it is constructed, and sets them back to null in unbind. Each lookup must find its id
 * with the stated type; the quoted field name is used in the error otherwise.
 */
package com.hd.video.videoplayer.playit.musicplayer.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class AllSongsAdapter$GridItemViewHolder_ViewBinding implements Unbinder {
  private AllSongsAdapter.GridItemViewHolder target;

  @UiThread
  public AllSongsAdapter$GridItemViewHolder_ViewBinding(AllSongsAdapter.GridItemViewHolder target,
      View source) {
    this.target = target;

    // Bound as a FrameLayout here, while the list binding expects relCheck to be a RelativeLayout.
    target.relCheck = Utils.findRequiredViewAsType(source, R.id.relCheck, "field 'relCheck'", FrameLayout.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", AppCompatImageView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tvAlbumTitle, "field 'tvAlbumTitle'", AppCompatTextView.class);
    target.tvTotalSong = Utils.findRequiredViewAsType(source, R.id.tvTotalSong, "field 'tvTotalSong'", AppCompatTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSongsAdapter.GridItemViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relCheck = null;
    target.ivAlbum = null;
    target.tvAlbumTitle = null;
    target.tvTotalSong = null;
    target.ivMore = null;
  }
}
