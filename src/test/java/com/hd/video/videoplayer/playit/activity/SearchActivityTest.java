/*
 * Robolectric tests of search. Two tagged songs and two small videos are written, MainActivity's
 * search action is clicked, and SearchActivity is built from the intent that click started. search
 * types a query and polls the adapter's data set, whose labels mix group header strings with
 * matched songs, albums, artists and videos. tap clicks a position and returns the next started
 * intent. Positions count headers, so in the full blue result 1 is Blue Moon, 3 Blue Sky, 5
 * Bluebird and 7 blue_clip.mp4.
 */
package com.hd.video.videoplayer.playit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.video.videoplayer.playit.MainActivity;
import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.TestMedia;
import com.hd.video.videoplayer.playit.musicplayer.models.Album;
import com.hd.video.videoplayer.playit.musicplayer.models.Artist;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.ui.AlbumDetailActivity;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;
import com.hd.video.videoplayer.playit.musicplayer.ui.ArtistDetailActivity;
import com.hd.video.videoplayer.playit.videoplayer.activitys.VideoPlayActivity;
import com.jiajunhui.xapp.medialoader.bean.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.HostMedia;
import host.HostPlayback;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class SearchActivityTest {
    private SearchActivity activity;
    /**
     * The rvSearch list, whose adapter data set labels() reads and whose holders row() clicks.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        HostMedia.install();
        HostPlayback.install();
        // The first file matches blue by title and album, the second only by the artist Bluebird,
        // so Songs, Albums and Artists each get one entry. The title Sun and red.mp4 match
        // nothing.
        TestMedia.mp3("Music/a.mp3", "Blue Moon", "Ann", "Blue Sky", "Pop", 2001, 1);
        TestMedia.mp3("Music/b.mp3", "Sun", "Bluebird", "Dawn", "Pop", 2002, 1);
        video("red.mp4");
        video("blue_clip.mp4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_search);
        activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = activity.findViewById(R.id.rvSearch);
    }

    private static void video(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        file.getParentFile().mkdirs();
        // 2048 bytes give the expected 2.0 KB: getVideoDateAndSize divides by 1024 once, stops at
        // 2.0, which is below 1024, and picks KB.
        Files.write(file.toPath(), new byte[2048]);
        file.setLastModified(1_797_076_800_000L); // 12 Dec 2026, noon UTC
        HostMedia.scan(file);
    }

    @Test
    public void queryListsEachGroupUnderItsHeaderAndEmptyQueryNothing() throws Exception {
        // The upper-case query still matches lower-case blue_clip.mp4, so matching ignores case.
        search("BLUE", "Songs", "Blue Moon", "Albums", "Blue Sky", "Artists", "Bluebird", "Videos", "blue_clip.mp4");
        assertEquals("Blue Sky", text(3, R.id.tvSongTitle));
        // Position 7 is the video row; a duration under one second is 0 whole seconds, which
        // getDuration renders as 0:00.
        assertEquals("0:00", text(7, R.id.duration));
        assertEquals("12 Dec 2026 | 2.0 KB", text(7, R.id.txt_sizeDuration));
        // The directory shown is the video's parent folder name.
        assertEquals("Movies", text(7, R.id.txt_directory));

        // Narrowing to moon drops the other groups together with their headers; the empty query
        // below leaves the data set empty.
        search("moon", "Songs", "Blue Moon");
        search("");
    }

    @Test
    public void tapsOpenTheQueueTheAlbumTheArtistAndTheVideo() throws Exception {
        search("blue", "Songs", "Blue Moon", "Albums", "Blue Sky", "Artists", "Bluebird", "Videos", "blue_clip.mp4");

        // A song tap starts no activity but makes Blue Moon the current song.
        assertNull(tap(1));
        assertEquals("Blue Moon", MusicPlayerRemote.getCurrentSong().title);
        // Positions 3 and 5 are the album and artist rows under their headers.
        assertEquals(AlbumDetailActivity.class.getName(), tap(3).getComponent().getClassName());
        assertEquals(ArtistDetailActivity.class.getName(), tap(5).getComponent().getClassName());
        Intent video = tap(7);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The intent carries a list holding only the tapped video, not every match, so videoIndex
        // 0 points into that one-item list.
        List<?> videos = (List<?>) video.getSerializableExtra("VideoList");
        assertEquals(1, videos.size());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Movies/blue_clip.mp4").getAbsolutePath(),
                ((VideoItem) videos.get(0)).getPath());
        assertEquals(0, video.getIntExtra("videoIndex", -1));
        // FolderId is expected empty and fromWindow false for a tap from search.
        assertEquals("", video.getStringExtra("FolderId"));
        assertFalse(video.getBooleanExtra("fromWindow", true));
    }

    private void search(String query, String... expected) throws Exception {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(query);
        // Polls up to 100 times with an idle and a 50 ms sleep each, about five seconds, until the
        // labels match.
        for (int i = 0; i < 100 && !labels().equals(Arrays.asList(expected)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList(expected), labels());
        // A final idle lets rows bind before text() and tap() look up their holders.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        // Anything not a song, album, artist or video is taken as a header string; the cast throws
        // on any other type.
        for (Object item : ((SearchAdapter) list.getAdapter()).getDataSet()) {
            if (item instanceof Song) labels.add(((Song) item).title);
            else if (item instanceof Album) labels.add(((Album) item).getTitle());
            else if (item instanceof Artist) labels.add(((Artist) item).getName());
            else if (item instanceof VideoItem) labels.add(((VideoItem) item).getDisplayName());
            else labels.add((String) item);
        }
        return labels;
    }

    private View row(int position) {
        // Throws if the position has no laid-out holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private Intent tap(int position) {
        row(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started nothing, as for a song.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
