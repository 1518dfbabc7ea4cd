/*
 * Starts the album, artist, genre, playlist and folder detail screens, each with the extra its
 * activity defines. Album and artist go through start and can use a shared-element transition,
 * while genre, playlist and folder always start plainly.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.hd.video.videoplayer.playit.musicplayer.models.Folder;
import com.hd.video.videoplayer.playit.musicplayer.models.Genre;
import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;
import com.hd.video.videoplayer.playit.musicplayer.ui.AlbumDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.ui.ArtistDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.ui.FolderDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.ui.GenresDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.ui.PlaylistDetailActivity;

/**
 * Opens the detail screens with the extras each one reads.
 */
public class NavigationUtil {
    /**
     * sharedElements may be empty, which gives a plain start.
     */
    public static void goToAlbum(Context context, long albumId, Pair... sharedElements) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra(AlbumDetailActivity.EXTRA_ALBUM_ID, albumId);
        start(context, intent, sharedElements);
    }

    public static void goToArtist(Context context, long artistId, Pair... sharedElements) {
        Intent intent = new Intent(context, ArtistDetailActivity.class);
        intent.putExtra(ArtistDetailActivity.EXTRA_ARTIST_ID, artistId);
        start(context, intent, sharedElements);
    }

    public static void goToGenre(Context context, Genre genre) {
        context.startActivity(new Intent(context, GenresDetailActivity.class).putExtra(GenresDetailActivity.EXTRA_GENRE, genre));
    }

    public static void goToPlaylist(Context context, Playlist playlist) {
        context.startActivity(new Intent(context, PlaylistDetailActivity.class).putExtra(PlaylistDetailActivity.EXTRA_PLAYLIST, playlist));
    }

    public static void goToFolder(Context context, Folder folder) {
        context.startActivity(new Intent(context, FolderDetailActivity.class).putExtra(FolderDetailActivity.EXTRA_FOLDER, folder));
    }

    /**
     * Runs the shared-element transition only from an activity and when pairs were given.
     */
    @SuppressWarnings("unchecked")
    private static void start(Context context, Intent intent, Pair[] sharedElements) {
        // From a non-activity context or with zero pairs, the activity starts without a
        // transition.
        if (context instanceof Activity && sharedElements.length > 0) {
            // makeSceneTransitionAnimation needs the Activity, and its bundle carries the
            // transition to the new screen.
            context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, sharedElements).toBundle());
        } else {
            context.startActivity(intent);
        }
    }
}
