/*
 * Shows the songs of one genre, passed in the launching intent under EXTRA_GENRE, and lets the
 * user play them or act on several at once. onCreate binds the views, reads the genre, starts a
 * loader whose background task fetches the genre's songs by id, and builds the RecyclerView;
 * onLoadFinished then puts a fresh copy of the result into songList and the adapter. A long click
 * opens a contextual action mode in which taps toggle each song's selected flag, and
 * setMoreOptions recounts the flags to update the title and the select-all icon. Ending the action
 * mode, from its menu or through the close-action-mode broadcast, runs unSelectAll and leaves
 * selection mode.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.ads.LoadAds;
import com.hd.video.videoplayer.playit.musicplayer.adapter.AllSongsAdapter;
import com.hd.video.videoplayer.playit.musicplayer.fragments.AddToPlaylistDialog;
import com.hd.video.videoplayer.playit.musicplayer.fragments.DeleteSongsDialog;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemClickListener;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemLongClickListener;
import com.hd.video.videoplayer.playit.musicplayer.loaders.GenreLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Genre;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.AppUtils;
import com.hd.video.videoplayer.playit.musicplayer.util.FileUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;
import com.hd.video.videoplayer.playit.musicplayer.util.ViewUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.WrappedAsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

public class GenresDetailActivity extends AbsSlidingMusicPanelActivity implements LoaderManager.LoaderCallbacks<List<Song>>, ItemClickListener, ItemLongClickListener {
    /**
     * Intent extra key under which the caller puts the Genre parcelable; onCreate also hands the
     * whole extras bundle to the loader.
     */
    public static final String EXTRA_GENRE = "extra_genre";
    /**
     * Id of the single loader this activity registers; initLoader reuses a loader already held
     * under this id instead of starting a new one.
     */
    private static final int LOADER_ID = 4;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvAllSongs)
    RecyclerView rvAllSongs;
    private AllSongsAdapter allSongsAdapter;
    /**
     * Songs currently shown by the adapter; replaced by a new list on each load result, while the
     * selection state lives in the selected flag of each Song in it.
     */
    private List<Song> songList = new ArrayList<>();
    private Genre genre;
    /**
     * Fixed at false here, so initView builds the single-column list; true would pick the
     * three-column grid with side margins.
     */
    private boolean isGrid = false;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager layoutManager;
    /**
     * True while the action mode is open; onItemClicked uses it to toggle selection instead of
     * starting playback.
     */
    private boolean isItemSelected;
    private ActionModeCallback actionModeCallback;
    private ActionMode actionMode;
    /**
     * Menu of the open action mode, stored in onCreateActionMode so setMoreOptions can swap and
     * tint the select-all icon.
     */
    private Menu actionMenu;
    /**
     * Whether every song was selected at the last setMoreOptions count; the select-all action uses
     * it to choose between selecting and clearing all.
     */
    private boolean isSelectAll;

    /**
     * Ends the action mode when the close-action-mode broadcast arrives; finishing it runs
     * onDestroyActionMode, which clears the selection.
     */
    BroadcastReceiver actionModeCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registered in onCreate already limits delivery to this action; the check
            // repeats it.
            if (action.equalsIgnoreCase("broadcast_close_action_mode")) {
                if (actionMode != null) {
                    actionMode.finish();
                    actionMode = null;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Asks the shared ad helper to show an interstitial each time this screen is created.
        LoadAds.getInstance(GenresDetailActivity.this).showInterstitialAds(GenresDetailActivity.this);
        // The genre has to be read before initLoader and initView, because onCreateLoader and the
        // screen title both use it.
        genre = getIntent().getExtras().getParcelable(EXTRA_GENRE);
        // The result arrives later through onLoadFinished, which fills the list only once initView
        // has created the adapter.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, getIntent().getExtras(), this);
        initView();
        // Registered here and unregistered in onDestroy, so the receiver is active for the
        // activity's lifetime.
        registerReceiver(actionModeCloseReceiver, new IntentFilter("broadcast_close_action_mode"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionModeCloseReceiver);
    }


    @Override
    protected View createContentView() {
        // Inflates the genre layout inside the sliding music panel provided by the parent
        // activity.
        return wrapSlidingMusicPanel(R.layout.activity_genres_detail);
    }

    /**
     * Sets up the toolbar with a black-tinted back arrow, titles the screen with the genre name
     * and attaches the adapter with this activity as click and long-click listener. The adapter
     * starts with the empty songList; loader results replace it later.
     */
    private void initView() {
        setSupportActionBar(toolbar);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_back);
        // SRC_ATOP keeps the arrow's shape but paints its pixels black.
        drawable.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle(genre.name);
        if (isGrid) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._6sdp), 0, getResources().getDimensionPixelSize(R.dimen._6sdp), 0);
            rvAllSongs.setLayoutParams(layoutParams);
            // Three songs per row in grid mode.
            gridLayoutManager = new GridLayoutManager(this, 3);
            rvAllSongs.setLayoutManager(gridLayoutManager);
            allSongsAdapter = new AllSongsAdapter(this, isGrid);
            allSongsAdapter.setmDataSet(songList);
            allSongsAdapter.setItemClickListener(this);
            allSongsAdapter.setItemLongClickListener(this);
            rvAllSongs.setHasFixedSize(true);
            rvAllSongs.setAdapter(allSongsAdapter);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            rvAllSongs.setLayoutParams(layoutParams);
            layoutManager = new LinearLayoutManager(this);
            rvAllSongs.setLayoutManager(layoutManager);
            allSongsAdapter = new AllSongsAdapter(this, isGrid);
            allSongsAdapter.setmDataSet(songList);
            allSongsAdapter.setItemClickListener(this);
            allSongsAdapter.setItemLongClickListener(this);
            rvAllSongs.setHasFixedSize(true);
            rvAllSongs.setAdapter(allSongsAdapter);
        }
        actionModeCallback = new ActionModeCallback();
    }

    /**
     * Ignores the id and args and builds a loader for the genre read in onCreate.
     */
    @Override
    public Loader<List<Song>> onCreateLoader(int id, Bundle args) {
        return new AsyncGenreSongLoader(this, genre);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<Song>> loader, List<Song> data) {
        // Results that arrive before the adapter exists are dropped; otherwise a new list is built
        // from the data and handed to the adapter.
        if (allSongsAdapter != null) {
            songList = new ArrayList<>();
            songList.addAll(data);
            allSongsAdapter.setmDataSet(songList);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<Song>> loader) {
        // Empties the shown list when the loader's data is released.
        if (allSongsAdapter != null) {
            songList = new ArrayList<>();
            allSongsAdapter.setmDataSet(songList);
        }
    }

    @Override
    public void onItemClicked(int position, Pair[] pair) {
        // In selection mode a tap flips the song's flag; for example, tapping an already selected
        // song unselects it and the count in the title drops by one.
        if (isItemSelected) {
            if (songList.get(position).isSelected()) {
                songList.get(position).setSelected(false);
            } else {
                songList.get(position).setSelected(true);
            }
            allSongsAdapter.notifyItemChanged(position);
            setMoreOptions();
        } else {
            // Outside selection mode the whole genre list is queued and playback starts at the
            // tapped song.
            MusicPlayerRemote.openQueue(songList, position, true);
        }
    }

    @Override
    public void onItemLongClicked(int position) {
        enableActionMode(position);
    }

    /**
     * Opens the action mode only if none is open, so later long clicks just add songs to the
     * current selection.
     */
    private void enableActionMode(int position) {
        if (actionMode == null) {
            // The callback's onCreateActionMode stores the menu that setMoreOptions below relies
            // on.
            actionMode = startActionMode(actionModeCallback); // show Cab
        }
        if (songList != null && songList.size() != 0) {
            songList.get(position).setSelected(true);
            allSongsAdapter.notifyDataSetChanged();
            isItemSelected = true;
            setMoreOptions();
        }
    }

    /**
     * Marks every song selected and refreshes the list, title and select-all icon; does nothing on
     * an empty list.
     */
    public void setSelectAll() {
        if (songList != null && songList.size() != 0) {
            for (int i = 0; i < songList.size(); i++) {
                songList.get(i).setSelected(true);
            }
            allSongsAdapter.notifyDataSetChanged();
            setMoreOptions();
        }
    }

    public void unSelectAll() {
        if (songList != null && songList.size() != 0) {
            for (int i = 0; i < songList.size(); i++) {
                songList.get(i).setSelected(false);
            }
            allSongsAdapter.notifyDataSetChanged();
            setMoreOptions();
        }
    }

    /**
     * Counts selected songs to set the action mode title and the select-all icon. Example: 3 of 5
     * selected shows "3 selected" with the unselected icon; 5 of 5 shows the selected icon and
     * sets isSelectAll, so the next select-all tap clears everything. On an empty list 0 equals 0,
     * so the icon shows as all selected.
     */
    private void setMoreOptions() {
        int selectedCount = 0;
        for (int i = 0; i < songList.size(); i++) {
            if (songList.get(i).isSelected()) {
                selectedCount++;
            }
        }
        if (selectedCount == songList.size()) {
            actionMenu.findItem(R.id.action_select_all).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_selected));
            isSelectAll = true;
        } else {
            actionMenu.findItem(R.id.action_select_all).setIcon(ContextCompat.getDrawable(this, R.drawable.iv_unselect_light));
            isSelectAll = false;
        }
        // The icon was just replaced, so it must be tinted again.
        ViewUtil.tintMenuIcon(this, actionMenu.findItem(R.id.action_select_all), R.attr.colorOnSecondary);

        if (actionMode != null) {
            actionMode.setTitle(selectedCount + " selected");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home goes back like the back key; every item, handled here or not, is reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return true;
    }

    /**
     * Collects the songs whose flag is set into a new list, in display order; empty when nothing
     * is selected.
     */
    private List<Song> getSelectedSongs() {
        List<Song> songs = new ArrayList<>();
        if (songList != null && songList.size() != 0) {
            for (int i = 0; i < songList.size(); i++) {
                if (songList.get(i).isSelected()) {
                    songs.add(songList.get(i));
                }
            }
        }
        return songs;
    }

    /**
     * Static, so it holds no reference to the activity; it loads the songs of one genre id on a
     * background thread.
     */
    private static class AsyncGenreSongLoader extends WrappedAsyncTaskLoader<List<Song>> {
        private final Genre genre;

        public AsyncGenreSongLoader(Context context, Genre genre) {
            super(context);
            this.genre = genre;
        }

        @Override
        public List<Song> loadInBackground() {
            return GenreLoader.getSongs(getContext(), genre.id);
        }
    }

    /**
     * Drives the selection action mode: inflates the selection menu, runs the chosen bulk action
     * on the selected songs and resets the selection when the mode ends.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_media_selection, menu);
            ViewUtil.tintMenuIcon(GenresDetailActivity.this, menu.findItem(R.id.action_select_all), R.attr.colorOnSecondary);
            ViewUtil.tintMenuIcon(GenresDetailActivity.this, menu.findItem(R.id.action_play_next), R.attr.colorOnSecondary);
            actionMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        /**
         * Each bulk action checks for a non-empty selection, shows a toast when there is none, and
         * ends the action mode either way; select-all is the one action that keeps the mode open.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_play_next:
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.playNext(getSelectedSongs());
                    } else {
                        AppUtils.showToast(GenresDetailActivity.this, getString(R.string.msg_nothing_to_play));
                    }
                    mode.finish();
                    return true;
                case R.id.action_add_to_queue:
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.enqueue(getSelectedSongs());
                    } else {
                        AppUtils.showToast(GenresDetailActivity.this, getString(R.string.msg_nothing_to_add_in_queue));
                    }
                    mode.finish();
                    return true;
                case R.id.action_add_to_playlist:
                    if (getSelectedSongs().size() != 0) {
                        // The dialog receives the selected songs here, before mode.finish below
                        // clears their flags.
                        AddToPlaylistDialog.create(getSelectedSongs()).show(getSupportFragmentManager(), "ADD_PLAYLIST");
                    } else {
                        AppUtils.showToast(GenresDetailActivity.this, getString(R.string.msg_nothing_to_add_in_playlist));
                    }
                    mode.finish();
                    return true;
                case R.id.action_send:
                    if (getSelectedSongs().size() != 0) {
                        FileUtil.sendFiles(GenresDetailActivity.this, getSelectedSongs());
                    } else {
                        AppUtils.showToast(GenresDetailActivity.this, getString(R.string.msg_nothing_to_share));
                    }
                    mode.finish();
                    return true;
                case R.id.action_select_all:
                    if (isSelectAll) {
                        unSelectAll();
                    } else {
                        setSelectAll();
                    }
                    return true;
                case R.id.action_delete_from_device:
                    if (getSelectedSongs().size() != 0) {
                        DeleteSongsDialog.create(getSelectedSongs()).show(getSupportFragmentManager(), "DELETE_SONGS");
                    } else {
                        AppUtils.showToast(GenresDetailActivity.this, getString(R.string.msg_nothing_to_delete));
                    }
                    mode.finish();
                    return true;
                default:
                    // Returning false lets unknown items go to default handling.
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            unSelectAll();
            actionMode = null;
            isItemSelected = false;
        }
    }

}
