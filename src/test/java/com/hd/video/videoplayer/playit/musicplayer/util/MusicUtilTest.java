/*
 * Pins the strings that MusicUtil builds for the screens. It runs under Robolectric because the
 * count strings come from the app's resources through a Context.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.hd.video.videoplayer.playit.musicplayer.models.Album;
import com.hd.video.videoplayer.playit.musicplayer.models.Artist;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicUtilTest {
    /**
     * Only the id, album id and duration vary. data is /s/ plus the id, so every song has its own
     * path.
     */
    private static Song song(long id, long albumId, long duration) {
        return new Song(id, "t", 1, 0, duration, "/s/" + id, 0, albumId, "a", 1, "b");
    }

    @Test
    public void stringsTheScreensShow() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("R", MusicUtil.getSectionName("rock"));
        assertEquals("", MusicUtil.getSectionName(""));
        // The two parts are joined by a bullet with two spaces on each side, and an empty or null
        // part is dropped along with the separator.
        assertEquals("a  •  b", MusicUtil.buildInfoString("a", "b"));
        assertEquals("b", MusicUtil.buildInfoString("", "b"));
        assertEquals("a", MusicUtil.buildInfoString("a", null));
        assertEquals("1 Song", MusicUtil.getSongCountString(context, 1));
        assertEquals("0 Songs", MusicUtil.getSongCountString(context, 0));
        // Two albums, one holding song 1 and the other songs 2 and 3, give "2 Albums" and "3
        // Songs".
        Artist artist = new Artist(List.of(new Album(List.of(song(1, 1, 0))), new Album(List.of(song(2, 2, 0), song(3, 2, 0)))));
        assertEquals("2 Albums  •  3 Songs", MusicUtil.getArtistInfoString(context, artist));
        // 9,999 ms is shown as 0:09, so partial seconds are cut off. Hours appear only from
        // 3,600,000 ms on, as 3,605,000 giving 1:00:05 shows.
        assertEquals("0:09", MusicUtil.getReadableDurationString(9_999));
        assertEquals("59:59", MusicUtil.getReadableDurationString(3_599_000));
        assertEquals("1:00:05", MusicUtil.getReadableDurationString(3_605_000));
        // The durations 3,600,000 and 5,000 sum to 3,605,000.
        assertEquals(3_605_000, MusicUtil.getTotalDuration(context, List.of(song(1, 1, 3_600_000), song(2, 1, 5_000))));
        // Year 0 stands for no year and is shown as a dash.
        assertEquals("-", MusicUtil.getYearString(0));
        assertEquals("2001", MusicUtil.getYearString(2001));
    }
}
