/*
 * A Parcelable genre with its songs. songCount is derived from the list on construction, and the
 * Parcel constructor goes through the main constructor, so the count is recomputed rather than
 * read.
 */
package com.hd.video.videoplayer.playit.musicplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A MediaStore genre with its songs.
 */
public class Genre implements Parcelable {
    public final long id;
    public final String name;
    public final int songCount;
    public final List<Song> songs;
    private boolean selected;

    public Genre(long id, String name, List<Song> songs) {
        this.id = id;
        this.name = name;
        this.songs = songs;
        // songs must be non-null; the count is fixed here and does not follow later changes to the
        // list.
        this.songCount = songs.size();
    }

    protected Genre(Parcel in) {
        // Java evaluates these arguments left to right, which keeps the reads in writeToParcel's
        // order: id, name, songs.
        this(in.readLong(), in.readString(), in.createTypedArrayList(Song.CREATOR));
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        // Neither songCount nor selected is written; the count is rebuilt from songs, and selected
        // starts false.
        dest.writeTypedList(songs);
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        public Genre createFromParcel(Parcel in) {
            return new Genre(in);
        }

        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };
}
