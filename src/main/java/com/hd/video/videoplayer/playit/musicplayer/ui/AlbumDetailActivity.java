/*
 * Shows one album's header details and its track list, and lets the user play tracks or act on a
 * multi-selection of them. onCreate binds the views, starts an AsyncAlbumLoader through
 * LoaderManager with the launching Intent's extras, and builds the list adapter. When loading
 * finishes, setAlbum fills the header and hands the adapter a fresh copy of the album's songs. A
 * long click opens a contextual ActionMode; while isItemSelected is set, taps toggle each Song's
 * selected flag instead of playing, and setMoreOptions keeps the select-all icon and the title
 * count in step. The menu actions work on getSelectedSongs and end the mode, and ending the mode
 * clears every flag.
 */
package com.hd.video.videoplayer.playit.musicplayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.ads.LoadAds;
import com.hd.video.videoplayer.playit.musicplayer.adapter.AllSongsAdapter;
import com.hd.video.videoplayer.playit.musicplayer.fragments.AddToPlaylistDialog;
import com.hd.video.videoplayer.playit.musicplayer.fragments.DeleteSongsDialog;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemClickListener;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemLongClickListener;
import com.hd.video.videoplayer.playit.musicplayer.loaders.AlbumLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Album;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.AppUtils;
import com.hd.video.videoplayer.playit.musicplayer.util.FileUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.NavigationUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.ViewUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.WrappedAsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailActivity extends AbsSlidingMusicPanelActivity implements LoaderManager.LoaderCallbacks<Album>, ItemClickListener, ItemLongClickListener {

    /**
     * Key under which the launching Intent carries the album id as a long; onCreateLoader reads it
     * from the extras Bundle passed to initLoader.
     */
    public static final String EXTRA_ALBUM_ID = "extra_album_id";
    private static final int LOADER_ID = 1;
    /**
     * Album last delivered by the loader, stored by setAlbum.
     */
    private Album album;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvAllSongs)
    RecyclerView rvAllSongs;

    @BindView(R.id.artist_text)
    AppCompatTextView artistTextView;
    @BindView(R.id.song_count_text)
    AppCompatTextView songCountTextView;
    @BindView(R.id.duration_text)
    AppCompatTextView durationTextView;
    @BindView(R.id.album_year_text)
    AppCompatTextView albumYearTextView;
    @BindView(R.id.image)
    AppCompatImageView image;

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager layoutManager;
    private AllSongsAdapter allSongsAdapter;
    /**
     * Songs backing the adapter. It starts empty so initView can build the adapter before the
     * loader returns, and setAlbum replaces it with a new list. Selection state lives on the Song
     * objects themselves, not in a separate set.
     */
    private List<Song> songList = new ArrayList<>();
    /**
     * Chooses the layout in initView. Nothing shown here assigns it again, so the list layout is
     * the one built.
     */
    private boolean isGrid = false;
    /**
     * Whether every song is selected. setMoreOptions recomputes it, and the select-all action
     * reads it to choose between selecting all and clearing all.
     */
    private boolean isSelectAll;

    /**
     * True while selection mode is active. enableActionMode sets it and onDestroyActionMode clears
     * it; while it is set, taps toggle songs instead of playing them.
     */
    private boolean isItemSelected;
    private ActionMode actionMode;
    private ActionModeCallback actionModeCallback;
    /**
     * Menu of the running ActionMode, stored in onCreateActionMode. setMoreOptions reads it to
     * swap the select-all icon, so it is only usable once a mode has been created.
     */
    private Menu actionMenu;

    // Closes the selection action mode when another screen asks for it
    BroadcastReceiver actionModeCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared case-insensitively; the filter registered in onCreate admits
            // only this one action.
            if (intent.getAction().equalsIgnoreCase("broadcast_close_action_mode"))
                if (actionMode != null) {
                    actionMode.finish();
                    // Cleared here as well as in onDestroyActionMode, so the next long click
                    // starts a new mode.
                    actionMode = null;
                }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LoadAds.getInstance(this).showInterstitialAds(this);
        // With a fixed loader id, initLoader reconnects to an existing loader after a
        // configuration change and redelivers its album instead of creating a new one.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, getIntent().getExtras(), this);

        // The adapter built here receives the album's songs later, when onLoadFinished calls
        // setAlbum.
        initView();
        // Registered here and unregistered in onDestroy, so the receiver is active for the whole
        // life of the activity.
        registerReceiver(actionModeCloseReceiver, new IntentFilter("broadcast_close_action_mode"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionModeCloseReceiver);
    }

    @Override
    protected View createContentView() {
        return wrapSlidingMusicPanel(R.layout.activity_album_detail);
    }

    private void initView() {
        setSupportActionBar(toolbar);


        // The back icon is tinted black with SRC_ATOP, so only its drawn pixels take the color.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_back);
        drawable.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Grid mode uses three columns with side margins taken from the _6sdp dimension; list mode
        // uses one column with no margins. Both give the adapter the same songList and register
        // this activity for clicks and long clicks.
        if (isGrid) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(getResources().getDimensionPixelSize(R.dimen._6sdp),0,getResources().getDimensionPixelSize(R.dimen._6sdp),0);
            rvAllSongs.setLayoutParams(lp);
            gridLayoutManager = new GridLayoutManager(this, 3);
            rvAllSongs.setLayoutManager(gridLayoutManager);
            allSongsAdapter = new AllSongsAdapter(this, true);
            allSongsAdapter.setmDataSet(songList);
            allSongsAdapter.setItemClickListener(this);
            allSongsAdapter.setItemLongClickListener(this);
            rvAllSongs.setHasFixedSize(true);
            rvAllSongs.setAdapter(allSongsAdapter);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(0,0,0,0);
            rvAllSongs.setLayoutParams(lp);
            layoutManager = new LinearLayoutManager(this);
            rvAllSongs.setLayoutManager(layoutManager);
            allSongsAdapter = new AllSongsAdapter(this, false);
            allSongsAdapter.setmDataSet(songList);
            allSongsAdapter.setItemClickListener(this);
            allSongsAdapter.setItemLongClickListener(this);
            rvAllSongs.setHasFixedSize(true);
            rvAllSongs.setAdapter(allSongsAdapter);
        }
         // Created once and reused for every startActionMode call.
         actionModeCallback = new ActionModeCallback();

    }

    /**
     * Returns the stored album, creating an empty Album on first use so callers never receive
     * null.
     */
    private Album getAlbum() {
        if (album == null) {
            album = new Album();
        }
        return album;
    }

    /**
     * Fills the header from the loaded album. The cover is requested through Glide using the first
     * song's albumId, so an album with no songs keeps the current image. The songs are copied into
     * a new ArrayList before going to the adapter, but the Song objects themselves stay shared
     * with album.songs.
     */
    private void setAlbum (Album album) {
        this.album = album;
        if(album.songs.size() > 0){
            Glide.with(this)
                    .load(MusicUtil.getMediaStoreAlbumCoverUri(album.songs.get(0).albumId))
                    .apply(new RequestOptions().placeholder(R.drawable.ic_place_holder))
                    .into(image);
        }
        setTitle(album.getTitle());
        artistTextView.setText(album.getArtistName());
        songCountTextView.setText(MusicUtil.getSongCountString(this, album.getSongCount()));
        durationTextView.setText(MusicUtil.getReadableDurationString(MusicUtil.getTotalDuration(this, album.songs)));
        albumYearTextView.setText(MusicUtil.getYearString(album.getYear()));

        songList = new ArrayList<>();
        songList.addAll(album.songs);

        allSongsAdapter.setmDataSet(songList);

        // Tapping the artist name opens that artist's screen using the album's artist id; the
        // listener is set again on each delivery.
        artistTextView.setOnClickListener(view -> NavigationUtil.goToArtist(AlbumDetailActivity.this, album.getArtistId()));
    }

    @NonNull
    @Override
    public Loader<Album> onCreateLoader(int id, @Nullable Bundle args) {
        // args is the launching Intent's extras; the id read here is stored by the background
        // loader.
        return new AsyncAlbumLoader(this, args.getLong(EXTRA_ALBUM_ID));
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Album> loader, Album data) {
        setAlbum(data);
    }

    /**
     * Nothing is released on reset, so the adapter keeps its last list.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Album> loader) {

    }

    @Override
    public void onItemClicked(int position, Pair[] pairs) {

        // In selection mode a tap flips that song's flag, redraws only that row and refreshes the
        // counter. Otherwise the whole songList and the tapped position go to
        // MusicPlayerRemote.openQueue.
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

    /**
     * startActionMode calls onCreateActionMode before it returns, which is what makes actionMenu
     * available to setMoreOptions below. The mode starts before the empty-list checks, so a long
     * click with no songs still opens it without selecting anything.
     */
    private void enableActionMode(int position) {
        if (actionMode == null) {
            actionMode = startActionMode(actionModeCallback);
        }
        if (songList == null) {
            return;
        }
        if (songList.size() == 0) {
            return;
        }

        songList.get(position).setSelected(true);
        allSongsAdapter.notifyDataSetChanged();
        isItemSelected = true;
        setMoreOptions();
    }

    /**
     * Marks every song selected, redraws the list and refreshes the counter; an empty list is left
     * alone.
     */
    public void setSelectAll() {
        if (songList == null) {
            return;
        }
        if (songList.size() == 0) {
            return;
        }

        for (int i = 0; i < songList.size(); i++) {
            songList.get(i).setSelected(true);
        }
        allSongsAdapter.notifyDataSetChanged();
        setMoreOptions();
    }

    /**
     * Clears every selection flag. onDestroyActionMode also runs it, so no song stays marked after
     * the mode ends.
     */
    public void unSelectAll() {
        if (songList == null) {
            return;
        }
        if (songList.size() == 0) {
            return;
        }

        for (int i = 0; i < songList.size(); i++) {
            songList.get(i).setSelected(false);
        }
        allSongsAdapter.notifyDataSetChanged();
        setMoreOptions();

    }

    /**
     * Counts the selected songs and shows the filled select-all icon only when that count equals
     * the list size. It then retints the icon and updates the mode title. For example, with 10
     * songs and 4 selected, the title reads "4 selected" and isSelectAll is false; with all 10
     * selected it becomes true.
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

        // The icon was just replaced above, so the tint has to be applied again to the new
        // drawable.
        ViewUtil.tintMenuIcon(this, actionMenu.findItem(R.id.action_select_all), R.attr.colorOnSecondary);

        // Guarded because actionMode is cleared whenever the mode ends.
        if (actionMode != null) {
            actionMode.setTitle(selectedCount + " selected");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is acted on, by going back; the method returns true for
        // every item id.
        switch (item.getItemId()) {
            case android.R.id.home: {
                Log.e("TAG", "onOptionsItemSelected: ");
                super.onBackPressed();
                return true;
            }
        }
        return true;
    }

    /**
     * Loads one album by id off the main thread through AlbumLoader. Being static, it holds no
     * reference to the activity's fields, only the album id.
     */
    private static class AsyncAlbumLoader extends WrappedAsyncTaskLoader<Album> {
        private final long albumId;

        public AsyncAlbumLoader(Context context, long albumId) {
            super(context);
            this.albumId = albumId;
        }

        @Override
        public Album loadInBackground() {
            return AlbumLoader.getAlbum(getContext(), albumId);
        }
    }

    /**
     * Collects the songs whose flag is set, in list order, and returns an empty list when none are
     * set. Each action below calls it twice, once to test and once to pass the songs on; both
     * calls give the same result because nothing changes in between.
     */
    private List<Song> getSelectedSongs() {
        List<Song> selectedSongs = new ArrayList<>();

        if (songList == null) {
            return selectedSongs;
        }

        if (songList.size() == 0) {
            return selectedSongs;
        }


        for (int i = 0; i < songList.size(); i++) {
            if (songList.get(i).isSelected()) {
                selectedSongs.add(songList.get(i));
            }
        }
        return selectedSongs;
    }


    /**
     * Drives the contextual selection bar: it inflates the menu, runs the bulk actions on the
     * selected songs, and resets selection state on teardown.
     */
    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_media_selection, menu);
            ViewUtil.tintMenuIcon(AlbumDetailActivity.this, menu.findItem(R.id.action_select_all), R.attr.colorOnSecondary);
            ViewUtil.tintMenuIcon(AlbumDetailActivity.this, menu.findItem(R.id.action_play_next), R.attr.colorOnSecondary);
            // Kept so setMoreOptions can update the select-all icon later.
            actionMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu is not changed after creation.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Each bulk action ends the mode when done, and onDestroyActionMode then clears the
            // selection; with nothing selected, a toast is shown instead. Select-all toggles the
            // selection without ending the mode.
            switch (item.getItemId()) {
                case R.id.action_play_next: {
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.playNext(getSelectedSongs());
                    } else {
                        AppUtils.showToast(AlbumDetailActivity.this, getString(R.string.msg_nothing_to_play));
                    }
                    mode.finish();
                    return true;
                }

                case R.id.action_add_to_queue: {
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.enqueue(getSelectedSongs());
                    } else {
                        AppUtils.showToast(AlbumDetailActivity.this, getString(R.string.msg_nothing_to_add_in_queue));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_add_to_playlist: {
                    if (getSelectedSongs().size() != 0) {
                        AddToPlaylistDialog.create(getSelectedSongs()).show(getSupportFragmentManager(), "ADD_PLAYLIST");
                    } else {
                        AppUtils.showToast(AlbumDetailActivity.this, getString(R.string.msg_nothing_to_add_in_playlist));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_delete_from_device: {
                    if (getSelectedSongs().size() != 0) {
                        DeleteSongsDialog.create(getSelectedSongs()).show(getSupportFragmentManager(), "DELETE_SONGS");
                    } else {
                        AppUtils.showToast(AlbumDetailActivity.this, getString(R.string.msg_nothing_to_delete));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_send: {
                    if (getSelectedSongs().size() != 0) {
                        FileUtil.sendFiles(AlbumDetailActivity.this, getSelectedSongs());
                    } else {
                        AppUtils.showToast(AlbumDetailActivity.this, getString(R.string.msg_nothing_to_share));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_select_all: {
                    if (isSelectAll) {
                        unSelectAll();
                    } else {
                        setSelectAll();
                    }
                    return true;
                }
            }
            // Items not listed above are reported as not handled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Order matters here: unSelectAll runs while actionMenu and actionMode are still set,
            // and only then are the mode reference and the selection flag cleared, so the next
            // long click starts fresh.
            unSelectAll();
            actionMode = null;
            isItemSelected = false;
        }
    }
}
