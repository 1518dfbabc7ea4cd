/*
 * Finds the toolbar, progress bar and song list in the activity's view tree and stores them in its
 * fields after the superclass binds its own views; unbind clears those fields again.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class PlaylistDetailActivity_ViewBinding extends AbsSlidingMusicPanelActivity_ViewBinding {
  private PlaylistDetailActivity target;

  public PlaylistDetailActivity_ViewBinding(PlaylistDetailActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlaylistDetailActivity_ViewBinding(PlaylistDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rvAllSongs = Utils.findRequiredViewAsType(source, R.id.rvAllSongs, "field 'rvAllSongs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlaylistDetailActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.rvAllSongs = null;

    // The superclass clears its own bindings after this class clears its fields.
    super.unbind();
  }
}
