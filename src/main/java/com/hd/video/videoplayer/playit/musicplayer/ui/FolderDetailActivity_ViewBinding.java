/*
 * Connects FolderDetailActivity's toolbar and rvAllSongs fields to views under a root view, after
 * the parent binding handles its own fields, and clears them on unbind. Both lookups are required,
 * so a missing or wrongly typed view fails at bind time.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class FolderDetailActivity_ViewBinding extends AbsSlidingMusicPanelActivity_ViewBinding {
  private FolderDetailActivity target;

  @UiThread
  public FolderDetailActivity_ViewBinding(FolderDetailActivity target) {
    // Uses the window's decor view as root, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderDetailActivity_ViewBinding(FolderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvAllSongs = Utils.findRequiredViewAsType(source, R.id.rvAllSongs, "field 'rvAllSongs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FolderDetailActivity target = this.target;
    if (target == null) {
      // A second unbind is rejected; target is nulled first so this check catches it.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.rvAllSongs = null;

    super.unbind();
  }
}
