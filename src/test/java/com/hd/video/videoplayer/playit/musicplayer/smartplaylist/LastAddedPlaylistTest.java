/*
 * Gives the library's four songs falling DATE_ADDED values in the order Gamma, Alpha, Delta, Beta.
 * It then opens the last-added playlist screen, expects its rows in that same order, and expects
 * the screen to be titled Last added.
 */
package com.hd.video.videoplayer.playit.musicplayer.smartplaylist;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.hd.video.videoplayer.playit.musicplayer.ui.PlaylistDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.ui.ScreenTestBase;

import org.junit.Test;

public class LastAddedPlaylistTest extends ScreenTestBase {
    @Test
    public void listsNewestSongFirst() {
        String[] titles = {"Gamma", "Alpha", "Delta", "Beta"};
        for (int i = 0; i < titles.length; i++) {
            ContentValues values = new ContentValues();
            // Gamma gets 2000 and Beta 1997, so newest first is exactly the array's order.
            values.put(MediaStore.Audio.Media.DATE_ADDED, 2000 - i);
            app.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, "title = ?", new String[]{titles[i]});
        }
        PlaylistDetailActivity activity = start(PlaylistDetailActivity.class, PlaylistDetailActivity.EXTRA_PLAYLIST,
                new LastAddedPlaylist(app), titles);
        assertEquals("Last added", activity.getSupportActionBar().getTitle().toString());
    }
}
