/*
 * Attaches the views of one album grid cell to a GridItemViewHolder and later detaches them. The
 * constructor finds each view by id inside the source view, casts it to the declared type, and
 * stores it in the matching holder field. unbind clears those fields again. unbind can run only
 * once, because it sets target to null and a second call then throws.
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

public class AllAlbumsAdapter$GridItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get the views; it stays set until unbind clears it, and the null check in
   * unbind relies on that.
   */
  private AllAlbumsAdapter.GridItemViewHolder target;

  @UiThread
  public AllAlbumsAdapter$GridItemViewHolder_ViewBinding(AllAlbumsAdapter.GridItemViewHolder target,
      View source) {
    this.target = target;

    // relCheck is looked up as a FrameLayout here, so the grid layout must declare it with that
    // type for the cast to succeed.
    target.relCheck = Utils.findRequiredViewAsType(source, R.id.relCheck, "field 'relCheck'", FrameLayout.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", AppCompatImageView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tvAlbumTitle, "field 'tvAlbumTitle'", AppCompatTextView.class);
    target.tvTotalSong = Utils.findRequiredViewAsType(source, R.id.tvTotalSong, "field 'tvTotalSong'", AppCompatTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAlbumsAdapter.GridItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind hits the
    // IllegalStateException guard.
    this.target = null;

    target.relCheck = null;
    target.ivAlbum = null;
    target.tvAlbumTitle = null;
    target.tvTotalSong = null;
    target.ivMore = null;
  }
}
