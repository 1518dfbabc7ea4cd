/*
 * A Playlist whose songs are not stored but produced by getSongs(context) on each call. Subclasses
 * pass either an id and name or a Parcel through to Playlist's constructors.
 */
package com.hd.video.videoplayer.playit.musicplayer.smartplaylist;

import android.content.Context;
import android.os.Parcel;

import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.List;

/**
 * A playlist whose songs are computed rather than stored.
 */
public abstract class AbsCustomPlaylist extends Playlist {
    public AbsCustomPlaylist(long id, String name) {
        super(id, name);
    }

    protected AbsCustomPlaylist(Parcel in) {
        super(in);
    }

    public abstract List<Song> getSongs(Context context);
}
