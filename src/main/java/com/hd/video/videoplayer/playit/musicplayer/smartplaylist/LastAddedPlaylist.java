/*
 * A computed playlist of every song, newest first. Its id is -1 and its name comes from a string
 * resource. The song list is queried again on each getSongs call, so it follows MediaStore changes
 * without any caching.
 */
package com.hd.video.videoplayer.playit.musicplayer.smartplaylist;

import android.content.Context;
import android.os.Parcel;
import android.provider.MediaStore;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.loaders.SongLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.List;

/**
 * All songs, the most recently added first.
 */
public class LastAddedPlaylist extends AbsCustomPlaylist {
    public LastAddedPlaylist(Context context) {
        super(-1, context.getString(R.string.last_added));
    }

    protected LastAddedPlaylist(Parcel in) {
        super(in);
    }

    @Override
    public List<Song> getSongs(Context context) {
        // Null selection and arguments add no filter of their own. The order clause sorts by
        // DATE_ADDED descending, so the most recently added file comes first.
        return SongLoader.getSongs(SongLoader.makeSongCursor(context, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC"));
    }

    public static final Creator<LastAddedPlaylist> CREATOR = new Creator<LastAddedPlaylist>() {
        public LastAddedPlaylist createFromParcel(Parcel in) {
            return new LastAddedPlaylist(in);
        }

        public LastAddedPlaylist[] newArray(int size) {
            return new LastAddedPlaylist[size];
        }
    };
}
