/*
 * Connects the artist detail screen's views to the activity's fields by looking up each id under a
 * root view, after the parent binding has bound its own views. unbind clears those fields and then
 * lets the parent clear its own.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.hd.video.videoplayer.playit.R;

public class ArtistDetailActivity_ViewBinding extends AbsSlidingMusicPanelActivity_ViewBinding {
    private ArtistDetailActivity target;

    /**
     * The window's decor view is used as root, so the content view must already be set.
     */
    public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvAllSongs = Utils.findRequiredViewAsType(source, R.id.rvAllSongs, "field 'rvAllSongs'", RecyclerView.class);
        target.artistTextView = Utils.findRequiredViewAsType(source, R.id.artist_text, "field 'artistTextView'", AppCompatTextView.class);
        target.songCountTextView = Utils.findRequiredViewAsType(source, R.id.song_count_text, "field 'songCountTextView'", AppCompatTextView.class);
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationTextView'", AppCompatTextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ArtistDetailActivity target = this.target;
        // target is nulled first, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvAllSongs = null;
        target.artistTextView = null;
        target.songCountTextView = null;
        target.durationTextView = null;
        target.image = null;

        // The parent clears its bindings only after this class has cleared its own fields.
        super.unbind();
    }
}
