/*
 * Shows the songs of one folder, passed in the launching intent, as a list or grid, and lets the
 * user play them or pick several for batch actions. onCreate binds the views, reads the folder,
 * starts a background loader that fetches the folder's songs, and builds the adapter.
 * onLoadFinished then gives that adapter a fresh copy of the result. A long press opens a
 * contextual action mode; while it is open, taps toggle each Song's selected flag instead of
 * playing, and songList is the single record of what is selected. Action items act on the selected
 * songs and close the mode, which clears all selections; a broadcast can also close it.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.hd.video.videoplayer.playit.musicplayer.loaders.SongLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Folder;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.AppUtils;
import com.hd.video.videoplayer.playit.musicplayer.util.FileUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;
import com.hd.video.videoplayer.playit.musicplayer.util.ViewUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.WrappedAsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

public class FolderDetailActivity extends AbsSlidingMusicPanelActivity implements LoaderManager.LoaderCallbacks<List<Song>>,
        ItemClickListener, ItemLongClickListener {


    /**
     * Intent extra key; its value must be a parcelable Folder, read in onCreate.
     */
    public static final String EXTRA_FOLDER = "extra_folder";
    /**
     * Identifies the folder-song loader in this activity's LoaderManager; initLoader reuses an
     * existing loader with this id instead of creating a new one.
     */
    private static final int LOADER_ID = 6;
    private Folder folder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvAllSongs)
    RecyclerView rvAllSongs;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager layoutManager;
    /**
     * Songs currently shown, also carrying selection state through each Song's flag; replaced by a
     * new list on every load or reset.
     */
    private List<Song> songList = new ArrayList<>();
    private AllSongsAdapter allSongsAdapter;
    /**
     * Fixed at false here, so initView takes the single-column list branch.
     */
    private boolean isGrid = false;

    /**
     * True while the action mode is active; makes onItemClicked toggle selection rather than open
     * the play queue.
     */
    private boolean isItemSelected;
    private ActionMode actionMode;
    /**
     * Menu of the current action mode, captured in onCreateActionMode so setMoreOptions can update
     * the select-all icon.
     */
    private Menu actionMenu;
    private ActionModeCallback actionModeCallback;
    /**
     * Whether every song was selected at the last setMoreOptions call; decides whether the
     * select-all item selects or clears.
     */
    private boolean isSelectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        LoadAds.getInstance(this).showInterstitialAds(this);
        // The extras must be present and carry EXTRA_FOLDER, because initView uses folder for the
        // title and the loader uses it for the path.
        folder = getIntent().getExtras().getParcelable(EXTRA_FOLDER);

        // onCreateLoader reads the folder field, so folder must be set before this call;
        // onLoadFinished ignores results while allSongsAdapter is still null.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, getIntent().getExtras(), this);
        initView();

        // Lets other components close the selection mode by sending this action; paired with the
        // unregister in onDestroy.
        registerReceiver(actionModeCloseReceiver, new IntentFilter("broadcast_close_action_mode"));
    }


    /**
     * Finishing the mode runs onDestroyActionMode, which clears the selection; nothing happens
     * when no mode is open.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so it does not outlive the activity.
        unregisterReceiver(actionModeCloseReceiver);
    }

    @Override
    protected View createContentView() {
        // Reuses the genres detail layout inside the sliding music panel; it must contain the
        // toolbar and rvAllSongs ids bound in onCreate.
        return wrapSlidingMusicPanel(R.layout.activity_genres_detail);
    }

    private void initView() {
        setSupportActionBar(toolbar);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_back);
        // SRC_ATOP tints only the icon's opaque pixels black.
        drawable.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(folder.folderName);

        // Grid mode uses three columns with small side margins, list mode one column with no
        // margins; both give the adapter the shared songList and register this activity for clicks
        // and long clicks.
        if (isGrid) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._6sdp), 0, getResources().getDimensionPixelSize(R.dimen._6sdp), 0);
            rvAllSongs.setLayoutParams(layoutParams);
            gridLayoutManager = new GridLayoutManager(this, 3);

            rvAllSongs.setLayoutManager(gridLayoutManager);
            allSongsAdapter = new AllSongsAdapter(this, isGrid);
            allSongsAdapter.setmDataSet(songList);
            allSongsAdapter.setItemClickListener(this);
            allSongsAdapter.setItemLongClickListener(this);
            rvAllSongs.setHasFixedSize(true);
            rvAllSongs.setAdapter(allSongsAdapter);

        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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
        // Created once and reused each time a long press starts a new action mode.
        actionModeCallback = new ActionModeCallback();
    }

    @NonNull
    @Override
    public Loader<List<Song>> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader keeps the folder and reads its path on the background thread.
        return new AsyncFolderSongLoader(this, folder);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<Song>> loader, List<Song> data) {
        if (allSongsAdapter != null) {
            // A new list object, so later changes to songList never resize the loader's list; the
            // Song objects themselves are shared.
            songList = new ArrayList<>();
            songList.addAll(data);
            allSongsAdapter.setmDataSet(songList);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<Song>> loader) {
        if (allSongsAdapter != null) {
            // The loader's data is being discarded, so the adapter is pointed at an empty list.
            songList = new ArrayList<>();
            allSongsAdapter.setmDataSet(songList);
        }

    }

    @Override
    public void onItemClicked(int position, Pair[] sharedViews) {

        // In selection mode a tap flips that song's flag, redraws only its row and refreshes title
        // and icon; otherwise the whole folder becomes the play queue starting at the tapped
        // position, e.g. tapping the fourth of 10 rows queues all 10 and starts at index 3.
        if (isItemSelected) {
            if (songList.get(position).isSelected()) {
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

    private void enableActionMode(int position) {
        // Starts the mode only if none is running, so a further long press adds to the current
        // selection.
        if (actionMode == null) {
            actionMode = startActionMode(actionModeCallback);
        }

        // With no songs loaded the mode still opens but nothing is marked.
        if (songList == null || songList.size() == 0) {
            return;
        }

        // Marks the pressed song and redraws every row, then enters selection mode so later taps
        // toggle.
        songList.get(position).setSelected(true);
        allSongsAdapter.notifyDataSetChanged();
        isItemSelected = true;
        setMoreOptions();
    }

    /**
     * Sets every flag, redraws and updates title and icon; an empty list is a no-op.
     */
    public void setSelectAll() {
        if (songList == null || songList.size() == 0) {
            return;
        }
        for (int i = 0; i < songList.size(); i++) {
            songList.get(i).setSelected(true);
        }

        allSongsAdapter.notifyDataSetChanged();
        setMoreOptions();
    }

    /**
     * Clears every flag; also called when the action mode ends.
     */
    public void unSelectAll() {
        if (songList == null || songList.size() == 0) {
            return;
        }
        for (int i = 0; i < songList.size(); i++) {
            songList.get(i).setSelected(false);
        }

        allSongsAdapter.notifyDataSetChanged();
        setMoreOptions();
    }

    /**
     * Counts selected songs for the title, e.g. "2 selected", and for the select-all icon: with 5
     * of 5 selected the selected icon shows and isSelectAll becomes true, with 4 of 5 the
     * unselected one. An empty list gives 0 == 0 and counts as all selected. Relies on actionMenu
     * having been set by onCreateActionMode.
     */
    private void setMoreOptions() {
        int count = 0;
        for (int i = 0; i < songList.size(); i++) {
            if (songList.get(i).isSelected()) {
                count++;
            }
        }

        if (count == songList.size()) {
            actionMenu.findItem(R.id.action_select_all).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_selected));
            isSelectAll = true;
        } else {
            actionMenu.findItem(R.id.action_select_all).setIcon(ContextCompat.getDrawable(this, R.drawable.iv_unselect_light));
            isSelectAll = false;
        }

        // Applies the theme tint to the icon just set.
        ViewUtil.tintMenuIcon(this, actionMenu.findItem(R.id.action_select_all), R.attr.colorOnSecondary);

        if (actionMode != null) {
            actionMode.setTitle(count + " selected");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; every item reports handled, including unmatched ones.
        switch (item.getItemId()) {
            case android.R.id.home: {
                super.onBackPressed();
                return true;
            }
        }
        return true;
    }

    /**
     * Drives the contextual bar: inflates the selection menu and maps each item to an action on
     * getSelectedSongs().
     */
    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_media_selection, menu);
            ViewUtil.tintMenuIcon(FolderDetailActivity.this, menu.findItem(R.id.action_select_all), R.attr.colorOnSecondary);
            ViewUtil.tintMenuIcon(FolderDetailActivity.this, menu.findItem(R.id.action_play_next), R.attr.colorOnSecondary);
            // Kept so setMoreOptions can change the select-all icon later.
            actionMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_add_to_playlist: {
                    // Each batch action follows this pattern: act on the selected songs or toast
                    // when none are selected, then finish the mode, which clears the selection.
                    if (getSelectedSongs().size() != 0) {
                        AddToPlaylistDialog.create(getSelectedSongs()).show(getSupportFragmentManager(), "ADD_PLAYLIST");
                    } else {
                        AppUtils.showToast(FolderDetailActivity.this, getString(R.string.msg_nothing_to_add_in_playlist));
                    }
                    mode.finish();

                    return true;
                }
                case R.id.action_play_next: {
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.playNext(getSelectedSongs());
                    } else {
                        AppUtils.showToast(FolderDetailActivity.this, getString(R.string.msg_nothing_to_play));
                    }
                    mode.finish();
                    return true;
                }

                case R.id.action_delete_from_device: {
                    if (getSelectedSongs().size() != 0) {
                        DeleteSongsDialog.create(getSelectedSongs()).show(getSupportFragmentManager(), "DELETE_SONGS");
                    } else {
                        AppUtils.showToast(FolderDetailActivity.this, getString(R.string.msg_nothing_to_delete));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_add_to_queue: {
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.enqueue(getSelectedSongs());
                    } else {
                        AppUtils.showToast(FolderDetailActivity.this, getString(R.string.msg_nothing_to_add_in_queue));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_send: {
                    if (getSelectedSongs().size() != 0) {
                        FileUtil.sendFiles(FolderDetailActivity.this, getSelectedSongs());
                    } else {
                        AppUtils.showToast(FolderDetailActivity.this, getString(R.string.msg_nothing_to_share));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_select_all: {
                    // Toggles between selecting and clearing all; unlike the other items it keeps
                    // the mode open.
                    if (isSelectAll) {
                        unSelectAll();
                    } else {
                        setSelectAll();
                    }
                    return true;
                }

                default:
                    // Unknown items are left unhandled.
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, whether by an item, back, or the broadcast: clears all
            // flags and leaves selection mode so taps play again.
            unSelectAll();
            actionMode = null;
            isItemSelected = false;

        }
    }

    /**
     * Collects selected songs in list order into a new list; empty when nothing is loaded or
     * selected.
     */
    private List<Song> getSelectedSongs() {
        List<Song> selectedSong = new ArrayList<>();
        if (songList == null || songList.size() == 0) {
            return selectedSong;
        }

        for (int i = 0; i < songList.size(); i++) {
            if (songList.get(i).isSelected()) {
                selectedSong.add(songList.get(i));
            }
        }
        return selectedSong;
    }

    /**
     * A static nested class, so it holds no implicit reference to the activity instance.
     */
    private static class AsyncFolderSongLoader extends WrappedAsyncTaskLoader<List<Song>> {
        private final Folder folder;

        public AsyncFolderSongLoader(Context context, Folder folder) {
            super(context);
            this.folder = folder;
        }

        @Override
        public List<Song> loadInBackground() {
            // Runs off the main thread and queries songs under the folder's path.
            return SongLoader.getLocalFolderSongList(getContext(), folder.folderPath);
        }
    }

}
