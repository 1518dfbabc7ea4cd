/*
 * Shows the songs of one playlist passed in the launching intent, loads them off the main thread
 * with a loader, and lets the user select songs in a contextual action mode to play next, queue,
 * share, delete, or add to or remove from a playlist. songList is the shared state: onLoadFinished
 * replaces it, clicks toggle the selected flag on its songs, and setMoreOptions counts those flags
 * to set the select-all icon and the action-mode title. A long click starts the action mode. It
 * ends through ActionModeCallback.onDestroyActionMode, or when a "broadcast_close_action_mode"
 * broadcast arrives. onMediaStoreChanged closes the screen if a stored playlist is gone, refreshes
 * the title if it was renamed, and then reloads the songs.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.annotation.SuppressLint;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.hd.video.videoplayer.playit.musicplayer.adapter.AllSongsAdapter;
import com.hd.video.videoplayer.playit.musicplayer.fragments.AddToPlaylistDialog;
import com.hd.video.videoplayer.playit.musicplayer.fragments.DeleteSongsDialog;
import com.hd.video.videoplayer.playit.musicplayer.fragments.RemoveFromPlaylistDialog;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemClickListener;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemLongClickListener;
import com.hd.video.videoplayer.playit.musicplayer.loaders.PlaylistLoader;
import com.hd.video.videoplayer.playit.musicplayer.loaders.PlaylistSongLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;
import com.hd.video.videoplayer.playit.musicplayer.models.PlaylistSong;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.smartplaylist.AbsCustomPlaylist;
import com.hd.video.videoplayer.playit.musicplayer.util.AppUtils;
import com.hd.video.videoplayer.playit.musicplayer.util.FileUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;
import com.hd.video.videoplayer.playit.musicplayer.util.PlaylistsUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.ViewUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.WrappedAsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDetailActivity extends AbsSlidingMusicPanelActivity implements LoaderManager.LoaderCallbacks<List<Song>>, ItemClickListener, ItemLongClickListener {

    /**
     * The launching intent must carry a Playlist parcelable under this key; onCreate reads it with
     * no fallback, and initView and the loader dereference it.
     */
    public static final String EXTRA_PLAYLIST = "extra_playlist";
    /**
     * The same id is used by initLoader and restartLoader, so a media store change replaces the
     * one song loader instead of adding a second.
     */
    private static final int LOADER_ID = 3;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.rvAllSongs)
    RecyclerView rvAllSongs;

    /**
     * Holds the displayed songs and their selection state, which lives in each Song's selected
     * flag; onLoadFinished swaps in a new list each time.
     */
    private List<Song> songList = new ArrayList<>();
    private Playlist playlist;
    /**
     * Chooses a three-column grid with side margins or a plain vertical list in initView; it
     * starts false.
     */
    private boolean isGrid = false;
    private AllSongsAdapter allSongsAdapter;
    private LinearLayoutManager layoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set only in onCreateActionMode; setMoreOptions reads it, so it must run only after an action
     * mode has been created.
     */
    private Menu actionMenu;
    /**
     * True while an action mode is active; it switches a single click from playing the queue to
     * toggling that song's selection.
     */
    private boolean isItemSelected = false;
    /**
     * Records whether every song was selected at the last setMoreOptions call, so the select-all
     * item knows whether to select or clear.
     */
    private boolean isSelectAll = false;
    private ActionModeCallback actionModeCallback;
    /**
     * Non-null while the contextual bar is shown; both onDestroyActionMode and the close receiver
     * reset it to null.
     */
    private ActionMode actionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, which uses toolbar, progressBar and rvAllSongs.
        ButterKnife.bind(this);
        playlist = getIntent().getExtras().getParcelable(EXTRA_PLAYLIST);
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
        initView();
        // Registration is paired with the unregisterReceiver call in onDestroy.
        registerReceiver(actionModeCloseReceiver, new IntentFilter("broadcast_close_action_mode"));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionModeCloseReceiver);
    }
    @Override
    protected View createContentView() {
        return wrapSlidingMusicPanel(R.layout.activity_playlist_detail);
    }
    private void initView() {
        setSupportActionBar(toolbar);
        Drawable backIcon = ContextCompat.getDrawable(this, R.drawable.ic_back);
        // SRC_ATOP paints the icon's visible pixels black while keeping its shape.
        backIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setToolbarTitle(playlist.name);
        progressBar.setVisibility(View.VISIBLE);
        // Both branches build the same adapter and listeners; they differ only in layout manager
        // and margins.
        if (isGrid) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._6sdp), 0, getResources().getDimensionPixelSize(R.dimen._2sdp), 0);
            rvAllSongs.setLayoutParams(layoutParams);
            gridLayoutManager = new GridLayoutManager(this, 3);
            rvAllSongs.setLayoutManager(gridLayoutManager);
            allSongsAdapter = new AllSongsAdapter(this, isGrid);
            // The adapter starts with the empty list while the progress bar stays visible until
            // onLoadFinished.
            allSongsAdapter.setmDataSet(songList);
            allSongsAdapter.setItemClickListener(this);
            allSongsAdapter.setItemLongClickListener(this);
            rvAllSongs.setHasFixedSize(true);
            rvAllSongs.setAdapter(allSongsAdapter);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
        // One callback instance is reused for every action mode this screen starts.
        actionModeCallback = new ActionModeCallback();
    }
    private void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onMediaStoreChanged() {
        super.onMediaStoreChanged();
        // Custom playlists are not looked up by id; only other playlists are checked for deletion
        // or renaming.
        if (!(playlist instanceof AbsCustomPlaylist)) {
            if (!PlaylistsUtil.doesPlaylistExist(this, playlist.id)) {
                // Returning here skips the reload, because the activity is closing.
                finish();
                return;
            } else {
                final String playlistName = PlaylistsUtil.getNameForPlaylist(this, playlist.id);
                if (!playlistName.equals(playlist.name)) {
                    // The Playlist object is reloaded so the title and later loaders use the new
                    // name.
                    playlist = PlaylistLoader.getPlaylist(this, playlist.id);
                    setToolbarTitle(playlist.name);
                }
            }
        }
        // A restart drops the old results and runs a new AsyncPlaylistSongLoader with the current
        // playlist field.
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
    }

    @Override
    public Loader<List<Song>> onCreateLoader(int id, Bundle args) {
        // The loader keeps the Playlist it was given, so a renamed playlist takes effect only
        // after restartLoader builds a new one.
        return new AsyncPlaylistSongLoader(this, playlist);
    }

    @Override
    public void onLoadFinished(Loader<List<Song>> loader, List<Song> data) {
        progressBar.setVisibility(View.GONE);
        // A fresh list is built so songList and the adapter share a list this activity owns.
        songList = new ArrayList<>();
        songList.addAll(data);
        allSongsAdapter.setmDataSet(songList);
    }

    @Override
    public void onLoaderReset(Loader<List<Song>> loader) {
        // Only the spinner is shown again; the current rows stay until new data arrives.
        progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void onItemClicked(int position, Pair[] pairs) {
        // While selecting, a click flips that song's flag, redraws only its row and updates the
        // count; otherwise the whole list is queued, starting at the clicked position.
        if (isItemSelected){
            if (songList.get(position).isSelected()){
                songList.get(position).setSelected(false);
            } else {
                songList.get(position).setSelected(true);
            }
            allSongsAdapter.notifyItemChanged(position);
            setMoreOptions();
        } else {
            MusicPlayerRemote.openQueue(songList, position, true);
        }
    }
    @Override
    public void onItemLongClicked(int position) {
        enableActionMode(position);
    }

    /**
     * An action mode is started only if none is active, so long clicks during selection just add
     * songs. startActionMode calls onCreateActionMode before it returns, which sets actionMenu
     * before setMoreOptions reads it.
     */
    private void enableActionMode(int position) {
        if (actionMode == null) {
            actionMode = startActionMode(actionModeCallback);
        }
        // With an empty list the bar still opens, but nothing is marked and isItemSelected stays
        // false.
        if (songList != null && songList.size() != 0) {
            songList.get(position).setSelected(true);
            allSongsAdapter.notifyDataSetChanged();
            isItemSelected = true;
            setMoreOptions();
        }
    }
    /**
     * Marks every song and refreshes the count; an empty list is left untouched.
     */
    public void setSelectAll(){
        if (songList != null && songList.size() != 0) {
            for (int i = 0; i < songList.size(); i++) {
                songList.get(i).setSelected(true);
            }
            allSongsAdapter.notifyDataSetChanged();
            setMoreOptions();
        }
    }
    /**
     * Clears every song's flag; onDestroyActionMode also calls it so the selection disappears when
     * the bar closes.
     */
    public void unSelectAll(){
        if (songList != null && songList.size() != 0) {
            for (int i = 0; i < songList.size(); i++) {
                songList.get(i).setSelected(false);
            }
            allSongsAdapter.notifyDataSetChanged();
            setMoreOptions();
        }
    }
    /**
     * Counts the selected songs and compares the count with the list size. For example, 5 of 5
     * selected shows ic_selected, sets isSelectAll and titles the bar "5 selected"; 3 of 5 shows
     * the unselected icon and "3 selected". An empty list counts as all selected, because 0 equals
     * 0.
     */
    private void setMoreOptions() {
        int countSelectedItem = 0;
        for (int i = 0; i < songList.size(); i++) {
            if (songList.get(i).isSelected()) {
                countSelectedItem++;
            }
        }
        if (countSelectedItem == songList.size()) {
            actionMenu.findItem(R.id.action_select_all).setIcon(ContextCompat.getDrawable(this,R.drawable.ic_selected));
            isSelectAll = true;
        } else {
            actionMenu.findItem(R.id.action_select_all).setIcon(ContextCompat.getDrawable(this,R.drawable.iv_unselect_light));
            isSelectAll = false;
        }
        // Tinting comes after setIcon because each call installs a fresh drawable.
        ViewUtil.tintMenuIcon(this,
                actionMenu.findItem(R.id.action_select_all),
                R.attr.colorOnSecondary);
        if (actionMode != null) {
            actionMode.setTitle(countSelectedItem + " selected");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu of its own is inflated; the contextual menu comes from ActionModeCallback.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                super.onBackPressed();

                return true;
            default:
                // Every other item is also reported as handled.
                return true;
        }
    }

    /**
     * Static, so the loader holds only the application-side Context and the Playlist, not the
     * activity.
     */
    private static class AsyncPlaylistSongLoader extends WrappedAsyncTaskLoader<List<Song>> {

        private final Playlist playlist;

        public AsyncPlaylistSongLoader(final Context context, final Playlist playlist) {
            super(context);
            this.playlist = playlist;
        }

        @Override
        public List<Song> loadInBackground() {
            // Custom playlists compute their own songs; other playlists are read by id.
            if (playlist instanceof AbsCustomPlaylist) {
                return ((AbsCustomPlaylist) playlist).getSongs(getContext());
            } else {
                // The cast through the raw List lets the list from getPlaylistSongList be used as
                // List<Song>; the remove-from-playlist action later casts these songs back to
                // PlaylistSong.
                return (List<Song>) (List) PlaylistSongLoader.getPlaylistSongList(getContext(), playlist.id);
            }
        }
    }
    /**
     * Builds a new list, in display order, of the songs whose flag is set; it is empty when
     * nothing is selected, and each action calls it more than once.
     */
    private List<Song> getSelectedSongs() {
        List<Song> songList = new ArrayList<>();
        if (this.songList != null && this.songList.size() != 0) {
            for(int i = 0; i< this.songList.size(); i++) {
                if (this.songList.get(i).isSelected()){
                    songList.add(this.songList.get(i));
                }
            }
        }
        return songList;
    }
    /**
     * Closes the contextual bar from outside this screen; finish triggers onDestroyActionMode,
     * which clears the selection. The action is compared case-insensitively.
     */
    BroadcastReceiver actionModeCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("broadcast_close_action_mode")) {
                if (actionMode != null) {
                    actionMode.finish();
                    actionMode = null;
                }
            }
        }
    };
    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_media_selection, menu);
            // Custom playlists offer add-to-playlist and hide remove-from-playlist; other
            // playlists show the reverse.
            if ((playlist instanceof AbsCustomPlaylist)) {
                menu.findItem(R.id.action_remove_from_playlist).setVisible(false);
                menu.findItem(R.id.action_add_to_playlist).setVisible(true);
            } else {
                menu.findItem(R.id.action_remove_from_playlist).setVisible(true);
                menu.findItem(R.id.action_add_to_playlist).setVisible(false);
            }
            // Kept so setMoreOptions can swap the select-all icon.
            actionMenu = menu;
            return true;
        }
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False tells the framework the menu was not changed.
            return false;
        }
        @SuppressLint("NonConstantResourceId")
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            // Every action except select-all finishes the mode after acting, which clears the
            // selection. Each list is built before finish runs, so dialogs and the player still
            // get the chosen songs.
            switch (menuItem.getItemId()) {
                case R.id.action_play_next: {
                    // An empty selection shows a toast instead of acting.
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.playNext(getSelectedSongs());
                    } else {
                        AppUtils.showToast(PlaylistDetailActivity.this, getString(R.string.msg_nothing_to_play));

                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_add_to_queue: {
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.enqueue(getSelectedSongs());
                    } else {
                        AppUtils.showToast(PlaylistDetailActivity.this, getString(R.string.msg_nothing_to_add_in_queue));

                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_add_to_playlist: {
                    if (getSelectedSongs().size() != 0) {
                        AddToPlaylistDialog.create(getSelectedSongs())
                                .show(getSupportFragmentManager(), "ADD_PLAYLIST");
                    } else {
                        AppUtils.showToast(PlaylistDetailActivity.this, getString(R.string.msg_nothing_to_add_in_playlist));

                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_send: {
                    if (getSelectedSongs().size() != 0) {
                        FileUtil.sendFiles(PlaylistDetailActivity.this, getSelectedSongs());
                    } else {
                        AppUtils.showToast(PlaylistDetailActivity.this, getString(R.string.msg_nothing_to_share));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_delete_from_device: {
                    if (getSelectedSongs().size() != 0) {
                        DeleteSongsDialog.create(getSelectedSongs())
                                .show(getSupportFragmentManager(), "DELETE_SONGS");
                    } else {
                        AppUtils.showToast(PlaylistDetailActivity.this, getString(R.string.msg_nothing_to_delete));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_remove_from_playlist: {
                    // Each selected song is cast to PlaylistSong, and there is no empty check, so
                    // the dialog opens even with nothing selected.
                    List<PlaylistSong> playlistSongs = new ArrayList<>();
                    for (int i = 0; i < getSelectedSongs().size(); i++) {
                        playlistSongs.add((PlaylistSong) getSelectedSongs().get(i));
                    }
                    RemoveFromPlaylistDialog.newInstance(playlistSongs)
                            .show(getSupportFragmentManager(), "REMOVE_FROM_PLAYLIST");
                    mode.finish();
                    return true;
                }
                case R.id.action_select_all: {
                    // Select-all toggles on the last computed state and leaves the mode open.
                    if (isSelectAll) {
                        unSelectAll();
                    } else {
                        setSelectAll();
                    }
                    return true;
                }
            }

            // Unhandled items return false so the framework can handle them.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            unSelectAll();
            // Resetting these two fields makes single clicks play songs again and lets the next
            // long click start a new mode.
            actionMode = null;
            isItemSelected = false;
        }
    }
}
