/*
 * Fills FolderListFragment's RecyclerView and ProgressBar fields from its view when constructed,
 * and sets them back to null in unbind. Each lookup must find its id with the stated type, and a
 * second unbind throws because the first one clears target.
 */
package com.hd.video.videoplayer.playit.musicplayer.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class FolderListFragment_ViewBinding implements Unbinder {
  private FolderListFragment target;

  @UiThread
  public FolderListFragment_ViewBinding(FolderListFragment target, View source) {
    this.target = target;

    target.rvAllFolder = Utils.findRequiredViewAsType(source, R.id.rvAllFolder, "field 'rvAllFolder'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllFolder = null;
    target.progressBar = null;
  }
}
