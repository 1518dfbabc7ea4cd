/*
 * Checks FileUtil.getIndex: a path gives the position of the song whose data equals it, 1 for
 * /m/b.mp3 here, and -1 when no song has that path.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import static org.junit.Assert.assertEquals;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import org.junit.Test;

import java.util.List;

public class FileUtilTest {
    @Test
    public void indexOfAPathIsThatOfItsSongOrMinusOne() {
        List<Song> songs = List.of(new Song(1, "a", 1, 0, 0, "/m/a.mp3", 0, 1, "x", 1, "y"),
                new Song(2, "b", 2, 0, 0, "/m/b.mp3", 0, 1, "x", 1, "y"));
        assertEquals(1, FileUtil.getIndex("/m/b.mp3", songs));
        assertEquals(-1, FileUtil.getIndex("/m/c.mp3", songs));
    }
}
