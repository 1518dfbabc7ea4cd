/*
 * An immutable name, path and song list, plus a selection flag that the constructor seeds and
 * setSelected changes.
 */
package com.hd.video.videoplayer.playit.musicplayer.models;

import java.util.List;

/**
 * One step of the folder browser's path, from the storage root to the folder shown.
 */
public class FolderHeader {
    private final String fileName;
    private final String filePath;
    private final List<Song> songs;
    private boolean selected;

    public FolderHeader(String fileName, String filePath, List<Song> songs, boolean selected) {
        this.fileName = fileName;
        this.filePath = filePath;
        // The list is stored as given, so the caller's later changes show through getSongs.
        this.songs = songs;
        this.selected = selected;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
