/*
 * Binds the three mini-player views of AbsSlidingMusicPanelActivity from a source view and routes
 * play/pause clicks to onPlayPauseClicked through a debouncing listener. unbind clears the fields
 * and the click listener, and a second unbind throws.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class AbsSlidingMusicPanelActivity_ViewBinding implements Unbinder {
  private AbsSlidingMusicPanelActivity target;

  private View viewMiniPlayerPlayPause;

  @UiThread
  public AbsSlidingMusicPanelActivity_ViewBinding(final AbsSlidingMusicPanelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field name in its message when the id is missing from
    // the layout.
    target.miniPlayer = Utils.findRequiredView(source, R.id.mini_player, "field 'miniPlayer'");
    target.miniPlayerTitle = Utils.findRequiredViewAsType(source, R.id.mini_player_title, "field 'miniPlayerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mini_player_play_pause, "field 'miniPlayerPlayPause' and method 'onPlayPauseClicked'");
    target.miniPlayerPlayPause = Utils.castView(view, R.id.mini_player_play_pause, "field 'miniPlayerPlayPause'", Button.class);
    // The button is kept so that unbind can remove its listener after the target's fields are
    // cleared.
    viewMiniPlayerPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsSlidingMusicPanelActivity target = this.target;
    // The target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miniPlayer = null;
    target.miniPlayerTitle = null;
    target.miniPlayerPlayPause = null;

    viewMiniPlayerPlayPause.setOnClickListener(null);
    viewMiniPlayerPlayPause = null;
  }
}
