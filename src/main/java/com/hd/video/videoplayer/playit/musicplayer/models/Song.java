/*
 * An immutable record of one song's MediaStore columns that crosses process and screen boundaries
 * as a Parcel. The song's identity is its id alone, and selected is the only field that can
 * change. The value in data is what MusicService hands to MediaPlayer as the data source, and it
 * is what FileUtil.getIndex compares with a file path.
 */
package com.hd.video.videoplayer.playit.musicplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio file of the MediaStore. Two songs are equal when their ids are, so a set drops the
 * same song met twice.
 */
public class Song implements Parcelable {
    public final long id;
    public final String title;
    public final int trackNumber;
    public final int year;
    public final long duration;
    public final String data;
    public final long dateModified;
    public final long albumId;
    public final String albumName;
    public final long artistId;
    public final String artistName;
    /**
     * Selection is UI state only: it is not written to the parcel and equals ignores it, so an
     * unparcelled copy always starts unselected.
     */
    private boolean selected;

    public Song(long id, String title, int trackNumber, int year, long duration, String data, long dateModified,
                long albumId, String albumName, long artistId, String artistName) {
        this.id = id;
        this.title = title;
        this.trackNumber = trackNumber;
        this.year = year;
        this.duration = duration;
        this.data = data;
        this.dateModified = dateModified;
        this.albumId = albumId;
        this.albumName = albumName;
        this.artistId = artistId;
        this.artistName = artistName;
    }

    protected Song(Parcel in) {
        // Java evaluates these arguments left to right, so the reads run in exactly the order
        // writeToParcel writes. A new field must be added at the same position in both methods, or
        // every later value shifts.
        this(in.readLong(), in.readString(), in.readInt(), in.readInt(), in.readLong(), in.readString(), in.readLong(),
                in.readLong(), in.readString(), in.readLong(), in.readString());
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Title, path and selected are ignored, so two songs with the same id and different
        // metadata are equal. hashCode hashes that same id, which keeps HashSet and HashMap
        // consistent with this method.
        return o instanceof Song && ((Song) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeInt(trackNumber);
        dest.writeInt(year);
        dest.writeLong(duration);
        dest.writeString(data);
        dest.writeLong(dateModified);
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeLong(artistId);
        dest.writeString(artistName);
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
