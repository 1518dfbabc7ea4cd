/*
 * Robolectric tests of the folder tab in MainActivity over TestMedia's library. Music holds Rock
 * with two songs and Jazz with one song, plus Live inside Jazz with one more; an Empty folder with
 * no audio sits beside it. tap enters a row or plays a file; back sends one back press that must
 * go up a level without finishing. shows polls until the names on screen match, and names() reads
 * tvAlbumTitle in a grid and tvSongTitle otherwise. Tests cover navigation, the path kept across a
 * view rebuild, grid sizes and selection mode.
 */
package com.hd.video.videoplayer.playit.musicplayer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.video.videoplayer.playit.MainActivity;
import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.TestMedia;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.HostMedia;
import host.HostPlayback;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class FolderListFragmentTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        HostMedia.install();
        HostPlayback.install();
        // Storage read access is granted before MainActivity is built, so the folder tab starts
        // with it in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestMedia.library();
        // Empty never shows up in any expected list below.
        new File(Environment.getExternalStorageDirectory(), "Empty").mkdirs();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Found on the activity right after setup, so the folder tab's view is built by then.
        list = activity.findViewById(R.id.rvAllFolder);
    }

    // Only folders holding scanned audio are listed, each with the count of audio beneath it.
    @Test
    public void tapEntersFolderBackGoesUpAndFileTapPlaysItsQueue() throws Exception {
        // True while the folder tab is showing.
        assertTrue(MainActivity.Companion.getShouldCloseFromFolder());
        shows("Music");
        // 4 Songs: alpha and beta in Rock, gamma in Jazz and delta in Jazz/Live all sit beneath
        // Music.
        assertEquals("4 Songs", text(0, R.id.tvArtistsName));
        tap(0);
        // Inside Music the folders appear as Jazz then Rock.
        shows("Jazz", "Rock");
        tap(0);
        // In Jazz the subfolder Live is listed before the file gamma.mp3.
        shows("Live", "gamma.mp3");
        back();
        shows("Jazz", "Rock");
        tap(1);
        shows("alpha.mp3", "beta.mp3");
        // Position 1 in Rock is beta.mp3, so Beta becomes the current song and plays.
        tap(1);
        assertEquals("Beta", MusicPlayerRemote.getCurrentSong().title);
        assertTrue(MusicPlayerRemote.isPlaying());
        // A reload after the file tap lists the folder on screen again.
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_album_sort_order_desc, 0);
        shows("alpha.mp3", "beta.mp3");
    }

    @Test
    public void recreatedViewKeepsTheBreadcrumbs() throws Exception {
        shows("Music");
        tap(0);
        shows("Jazz", "Rock");
        // Detaching and reattaching tab0 destroys and rebuilds its view, so list is looked up
        // again. The path into Music survives, and back still climbs to the top listing.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        list = activity.findViewById(R.id.rvAllFolder);
        shows("Jazz", "Rock");
        back();
        shows("Music");
    }

    @Test
    public void gridSizeMenuSwitchesColumns() throws Exception {
        shows("Music");
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Grid size 1 is checked by default, and the sort-order submenu holds four entries.
        assertTrue(menu.findItem(R.id.action_grid_size_1).isChecked());
        assertEquals(4, menu.findItem(R.id.action_sort_order).getSubMenu().size());
        menu.performIdentifierAction(R.id.action_grid_size_3, 0);
        // Grid size 3 switches to a GridLayoutManager with three spans.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        shows("Music");
        // In the grid, the song count sits in tvTotalSong rather than tvArtistsName.
        assertEquals("4 Songs", text(0, R.id.tvTotalSong));
        menu.performIdentifierAction(R.id.action_grid_size_1, 0);
        // Grid size 1 goes back to a non-grid layout manager, so names() reads tvSongTitle again.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void longPressSelectsAndSelectAllSelectsEveryRow() throws Exception {
        shows("Music");
        tap(0);
        shows("Jazz", "Rock");
        // Long-pressing Rock starts selection mode with that one row checked.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActionBarContextView bar = activity.findViewById(androidx.appcompat.R.id.action_mode_bar);
        assertEquals("1 selected", bar.getTitle().toString());
        // Only the pressed row shows its check overlay.
        assertEquals(View.GONE, row(0).findViewById(R.id.relCheck).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.relCheck).getVisibility());
        selectAllButton(bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Select all checks both rows, Jazz and Rock, hence 2 selected.
        assertEquals("2 selected", bar.getTitle().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.relCheck).getVisibility());
    }

    /**
     * Searches the view tree depth first for the action item whose id is action_select_all; null
     * when no child holds it.
     */
    private View selectAllButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ActionMenuItemView
                    && ((ActionMenuItemView) child).getItemData().getItemId() == R.id.action_select_all) return child;
            if (child instanceof ViewGroup && selectAllButton((ViewGroup) child) != null) return selectAllButton((ViewGroup) child);
        }
        return null;
    }

    private void shows(String... names) throws Exception {
        // Up to 100 idles with 50 ms sleeps each, about five seconds, for the folder load to land.
        for (int i = 0; i < 100 && !names().equals(Arrays.asList(names)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList(names), names());
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows without a holder are skipped; the layout manager decides which title view holds
            // the name.
            if (holder != null) names.add(text(i, list.getLayoutManager() instanceof GridLayoutManager ? R.id.tvAlbumTitle : R.id.tvSongTitle));
        }
        return names;
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void tap(int position) {
        row(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        // A down and an up event together make one back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Back must go up a folder, not close the activity.
        assertFalse(activity.isFinishing());
    }
}
