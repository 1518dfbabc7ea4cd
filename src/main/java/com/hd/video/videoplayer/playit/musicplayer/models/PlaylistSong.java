/*
 * Adds a playlist id and a member row id to Song, so a song taken from a playlist can be addressed
 * as that member. Parcelling writes Song's fields first and these two after, and reads them back
 * in the same order.
 */
package com.hd.video.videoplayer.playit.musicplayer.models;

import android.os.Parcel;

/**
 * A song as a member of one playlist: the playlist's id and the member row's id.
 */
public class PlaylistSong extends Song {
    public final long playlistId;
    /**
     * The members table row id, read from the last column; Song's id holds the audio file id
     * instead.
     */
    public final long idInPlayList;

    public PlaylistSong(long id, String title, int trackNumber, int year, long duration, String data, long dateModified,
                        long albumId, String albumName, long artistId, String artistName, long playlistId, long idInPlayList) {
        super(id, title, trackNumber, year, duration, data, dateModified, albumId, albumName, artistId, artistName);
        this.playlistId = playlistId;
        this.idInPlayList = idInPlayList;
    }

    protected PlaylistSong(Parcel in) {
        super(in);
        playlistId = in.readLong();
        idInPlayList = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(playlistId);
        dest.writeLong(idInPlayList);
    }

    /**
     * Its own CREATOR, so unparcelling through it yields a PlaylistSong with both extra fields
     * rather than a plain Song.
     */
    public static final Creator<PlaylistSong> CREATOR = new Creator<PlaylistSong>() {
        public PlaylistSong createFromParcel(Parcel in) {
            return new PlaylistSong(in);
        }

        public PlaylistSong[] newArray(int size) {
            return new PlaylistSong[size];
        }
    };
}
