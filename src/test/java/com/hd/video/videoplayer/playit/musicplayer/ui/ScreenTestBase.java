/*
 * Shared setup and helpers for the detail-screen tests. Before each test it registers the
 * MediaStore provider, installs host playback and adds the test library. The helpers start a
 * screen and wait, in both looper time and real time, for its list to load; they also read rows
 * and titles, find dialogs by fragment tag and exercise a song list's selection mode. row, titles,
 * dialog and checkSongs all read the activity's rvAllSongs list or its fragments, so they need an
 * activity started by start.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.TestMedia;
import com.hd.video.videoplayer.playit.musicplayer.loaders.SongLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.HostMedia;
import host.HostPlayback;

/** Detail screens on TestMedia.library(), with playback. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUpMedia() {
        HostMedia.install();
        HostPlayback.install();
        TestMedia.library();
    }

    /**
     * Runs a fresh query of all songs on each call, so it reflects deletions. It returns the first
     * song with that title, or null if there is none.
     */
    protected Song song(String title) {
        for (Song song : SongLoader.getAllSongs(app)) if (song.title.equals(title)) return song;
        return null;
    }

    protected static void idle() {
        // Moves the main looper's clock on by 50 ms and runs every task due within that time, so
        // short delayed posts run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void waitUntil(BooleanSupplier condition) {
        // Checks the condition first, then runs up to 100 rounds of idling plus a 50 ms real
        // sleep, about 5 s in all. It returns quietly when time runs out, so callers assert the
        // condition again afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    protected <T extends AppCompatActivity> T start(Class<T> type, String key, Object extra, String... titles) {
        Intent intent = new Intent(app, type);
        // A Long extra is put as a long. Any other value is cast to Parcelable, so an extra such
        // as an Integer fails here with ClassCastException.
        if (extra instanceof Long) intent.putExtra(key, (Long) extra);
        else intent.putExtra(key, (android.os.Parcelable) extra);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Waits until the rows show exactly the given titles in order, then asserts it, so a
        // timeout fails here with the titles actually shown.
        waitUntil(() -> titles(activity).equals(Arrays.asList(titles)));
        assertEquals(Arrays.asList(titles), titles(activity));
        return activity;
    }

    protected static List<String> titles(Activity activity) {
        // Reads only the child views currently laid out, in layout order, so rows that are not
        // attached are not counted.
        RecyclerView list = activity.findViewById(R.id.rvAllSongs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvSongTitle)).getText().toString());
        }
        return titles;
    }

    protected static View row(Activity activity, int position) {
        // Idles first so pending layout runs. If the position is not laid out,
        // findViewHolderForAdapterPosition gives null and this throws.
        idle();
        return ((RecyclerView) activity.findViewById(R.id.rvAllSongs)).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String title(AppCompatActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    protected static AlertDialog dialog(AppCompatActivity activity, String tag) {
        idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * A tap plays the queue from that song; a long press selects and counts; select all toggles.
     * Returns the action mode with only row 0 selected.
     */
    protected static ActionMode checkSongs(Activity activity) throws Exception {
        List<String> titles = titles(activity);
        // Tapping row 1 starts playback from that song. Tests that queue songs after the current
        // one build on this.
        row(activity, 1).performClick();
        assertEquals(titles.get(1), MusicPlayerRemote.getCurrentSong().title);

        row(activity, 0).performLongClick();
        // getDeclaredField looks only at the activity's own class, so each screen must declare
        // actionMode itself; a field inherited from a superclass is not found.
        Field field = activity.getClass().getDeclaredField("actionMode");
        field.setAccessible(true);
        ActionMode mode = (ActionMode) field.get(activity);
        assertEquals("1 selected", mode.getTitle());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.relCheck).getVisibility());
        // Select all is expected to toggle: the first call selects every row and the second clears
        // the selection, hiding row 0's check mark again.
        mode.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        assertEquals(titles.size() + " selected", mode.getTitle());
        mode.getMenu().performIdentifierAction(R.id.action_select_all, 0);
        assertEquals("0 selected", mode.getTitle());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.relCheck).getVisibility());
        // While the mode is open, a plain tap toggles the row's selection instead of playing it,
        // leaving row 0 as the only row selected.
        row(activity, 0).performClick();
        assertEquals("1 selected", mode.getTitle());
        return mode;
    }
}
