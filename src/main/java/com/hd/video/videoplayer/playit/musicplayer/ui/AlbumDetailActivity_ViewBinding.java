/*
 * Connects AlbumDetailActivity's view fields to the views in its layout, and clears them again.
 * The constructors let the parent binding handle its own fields first, then look up each required
 * view by id and type in the source view. unbind nulls the same fields and then hands over to the
 * parent.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class AlbumDetailActivity_ViewBinding extends AbsSlidingMusicPanelActivity_ViewBinding {
  private AlbumDetailActivity target;

  @UiThread
  public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message. The toolbar id is given here as a literal number rather than
    // through R.id.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297262, "field 'toolbar'", Toolbar.class);
    target.rvAllSongs = Utils.findRequiredViewAsType(source, R.id.rvAllSongs, "field 'rvAllSongs'", RecyclerView.class);
    target.artistTextView = Utils.findRequiredViewAsType(source, R.id.artist_text, "field 'artistTextView'", AppCompatTextView.class);
    target.songCountTextView = Utils.findRequiredViewAsType(source, R.id.song_count_text, "field 'songCountTextView'", AppCompatTextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationTextView'", AppCompatTextView.class);
    target.albumYearTextView = Utils.findRequiredViewAsType(source, R.id.album_year_text, "field 'albumYearTextView'", AppCompatTextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AlbumDetailActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvAllSongs = null;
    target.artistTextView = null;
    target.songCountTextView = null;
    target.durationTextView = null;
    target.albumYearTextView = null;
    target.image = null;

    super.unbind();
  }
}
