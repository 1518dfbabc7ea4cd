/*
 * A Parcelable holder for a folder browser entry: name, path, a stored song count and two song
 * lists, all set by the code that builds it. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, and the selected flag is not among them.
 */
package com.hd.video.videoplayer.playit.musicplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One entry of the folder browser: a folder or an audio file, with the songs found under it.
 */
public class Folder implements Parcelable {
    public String folderName;
    public String folderPath;
    /**
     * Set separately from the lists; nothing here ties it to either list's size.
     */
    private int songCount;
    private List<Song> songList;
    private List<Song> storeSongList;
    private boolean selected;

    public Folder() {
    }

    /**
     * Reads in writeToParcel's order: name, path, count, then the two lists. A change on one side
     * must be made on the other.
     */
    protected Folder(Parcel in) {
        folderName = in.readString();
        folderPath = in.readString();
        songCount = in.readInt();
        // A list written as null comes back as null from createTypedArrayList.
        songList = in.createTypedArrayList(Song.CREATOR);
        storeSongList = in.createTypedArrayList(Song.CREATOR);
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public int getSongCount() {
        return songCount;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }

    public List<Song> getSongList() {
        return songList;
    }

    public void setSongList(List<Song> songList) {
        this.songList = songList;
    }

    public List<Song> getStoreSongList() {
        return storeSongList;
    }

    public void setStoreSongList(List<Song> storeSongList) {
        this.storeSongList = storeSongList;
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
        // selected is not written, so a Folder rebuilt from a parcel starts unselected.
        dest.writeString(folderName);
        dest.writeString(folderPath);
        dest.writeInt(songCount);
        dest.writeTypedList(songList);
        dest.writeTypedList(storeSongList);
    }

    /**
     * Parcelable requires a static field with this name, which Android uses to rebuild Folder
     * objects.
     */
    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };
}
