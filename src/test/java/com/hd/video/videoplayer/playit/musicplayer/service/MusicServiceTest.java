/*
 * Drives MusicService directly, using the player that HostPlayback.install() puts in place, to
 * check the order a queue plays in after it is opened, added to at the end and given a song to
 * play next. Each test song is an mp3 written by TestMedia and a Song whose data is that file's
 * path, so the player's data source can be matched to the current song.
 */
package com.hd.video.videoplayer.playit.musicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hd.video.videoplayer.playit.TestMedia;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.HostMedia;
import host.HostPlayback;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private MusicService service;

    @Before
    public void setUp() {
        HostMedia.install();
        service = HostPlayback.install();
    }

    /**
     * The id is passed both to TestMedia.mp3 and to the Song, and data is the path of the file
     * just written.
     */
    private static Song song(int id, String title) {
        File file = TestMedia.mp3("Music/" + title + ".mp3", title, "Ann", "First", "Rock", 2001, id);
        return new Song(id, title, id, 2001, 1000, file.getPath(), 0, 1, "First", 1, "Ann");
    }

    // playNext goes right after the current song, enqueue to the end; each song's end plays the next,
    // and the queue's end stops on its last song.
    @Test
    public void playsQueueInOrder() {
        Song a = song(1, "A"), b = song(2, "B"), c = song(3, "C"), d = song(4, "D");
        // Opens the queue [a, d] at index 0. The first loop pass asserts that playback is already
        // running, so this call with true must start it.
        service.openQueue(Arrays.asList(a, d), 0, true);
        service.enqueue(Collections.singletonList(c));
        // After enqueue the queue is [a, d, c]. playNext puts b right after the current song a,
        // giving [a, b, d, c].
        service.playNext(Collections.singletonList(b));
        List<Song> played = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            assertTrue(service.isPlaying());
            played.add(service.getCurrentSong());
            assertEquals(DataSource.toDataSource(service.getCurrentSong().data), HostPlayback.player().getDataSource());
            // Advances main-looper time by a minute, so the player's end-of-song report reaches
            // the service and it moves on before the next pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }
        assertEquals(Arrays.asList(a, b, d, c), played);
        assertFalse(service.isPlaying());
        assertEquals(c, service.getCurrentSong());
    }
}
