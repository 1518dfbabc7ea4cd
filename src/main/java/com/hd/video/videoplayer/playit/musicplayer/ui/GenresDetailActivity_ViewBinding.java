/*
 * Looks up the toolbar and song list views of GenresDetailActivity by id after the parent binding
 * handles its own views, and nulls them again on unbind. unbind works once; a second call throws
 * because the target reference has been cleared.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class GenresDetailActivity_ViewBinding extends AbsSlidingMusicPanelActivity_ViewBinding {
  private GenresDetailActivity target;

  @UiThread
  public GenresDetailActivity_ViewBinding(GenresDetailActivity target) {
    // Searches the activity's whole window for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenresDetailActivity_ViewBinding(GenresDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvAllSongs = Utils.findRequiredViewAsType(source, R.id.rvAllSongs, "field 'rvAllSongs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GenresDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes any repeated unbind fail with the exception above.
    this.target = null;

    target.toolbar = null;
    target.rvAllSongs = null;

    super.unbind();
  }
}
