/*
 * Groups the albums of one artist. Id and name come from the first album, while the song count and
 * song list are summed or joined over all albums in list order.
 */
package com.hd.video.videoplayer.playit.musicplayer.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums of one artist id; its songs are theirs, in album order.
 */
public class Artist {
    public final List<Album> albums;
    private boolean selected;

    public Artist(List<Album> albums) {
        this.albums = albums;
    }

    public Artist() {
        this.albums = new ArrayList<>();
    }

    public long getId() {
        // An empty first album also gives -1 here, through Album.getArtistId.
        return albums.isEmpty() ? -1 : albums.get(0).getArtistId();
    }

    public String getName() {
        return albums.isEmpty() ? "" : albums.get(0).getArtistName();
    }

    public int getSongCount() {
        int songCount = 0;
        for (Album album : albums) {
            songCount += album.getSongCount();
        }
        return songCount;
    }

    public List<Song> getSongs() {
        // A new list on each call, so changes to it leave the albums untouched.
        List<Song> songs = new ArrayList<>();
        for (Album album : albums) {
            songs.addAll(album.songs);
        }
        return songs;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
