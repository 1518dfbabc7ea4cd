/*
 * Holds one album's songs and derives every other property from the first of them, falling back to
 * -1, an empty string or 0 when there are none. AlbumLoader builds these from grouped song lists,
 * and Artist sums and joins them.
 */
package com.hd.video.videoplayer.playit.musicplayer.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs that share one album id. Title, artist and year are read off the first song.
 */
public class Album {
    /**
     * The list passed in is stored as is, so later changes to it show here and in getSongCount.
     */
    public final List<Song> songs;
    /**
     * Changed only through setSelected and not derived from the songs.
     */
    private boolean selected;

    public Album(List<Song> songs) {
        this.songs = songs;
    }

    public Album() {
        this.songs = new ArrayList<>();
    }

    private Song safeGetFirstSong() {
        return songs.isEmpty() ? null : songs.get(0);
    }

    public long getId() {
        Song song = safeGetFirstSong();
        return song == null ? -1 : song.albumId;
    }

    public String getTitle() {
        Song song = safeGetFirstSong();
        return song == null ? "" : song.albumName;
    }

    public long getArtistId() {
        Song song = safeGetFirstSong();
        return song == null ? -1 : song.artistId;
    }

    public String getArtistName() {
        Song song = safeGetFirstSong();
        return song == null ? "" : song.artistName;
    }

    public int getYear() {
        Song song = safeGetFirstSong();
        return song == null ? 0 : song.year;
    }

    public int getSongCount() {
        return songs.size();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
