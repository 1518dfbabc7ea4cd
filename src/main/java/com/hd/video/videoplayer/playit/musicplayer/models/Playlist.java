/*
 * An immutable id and name read from the media store, parcelled as a long and then a string, in
 * that order both ways.
 */
package com.hd.video.videoplayer.playit.musicplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MediaStore playlist: its id and name.
 */
public class Playlist implements Parcelable {
    public final long id;
    public final String name;

    /**
     * The id is -1 for the placeholder that PlaylistLoader.getPlaylist returns when no row
     * matches.
     */
    public Playlist(long id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Playlist(Parcel in) {
        this(in.readLong(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };
}
