/*
 * Shows one artist's songs as a list or grid, loading the artist off the main thread through a
 * loader keyed by the artist id in the launching intent's extras, then filling the header texts,
 * cover image and adapter from the result. A tap plays the list from the tapped song, while a long
 * press opens a contextual action mode in which taps toggle a per-song selected flag instead. The
 * action menu then works on the selected songs (play next, enqueue, add to playlist, delete,
 * share) or toggles select-all. songList, the adapter's data and the action menu share the Song
 * objects whose selected flags drive the count and icons. A "broadcast_close_action_mode"
 * broadcast ends any open action mode; its receiver lives from onCreate to onDestroy.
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
import com.hd.video.videoplayer.playit.musicplayer.loaders.ArtistLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Artist;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.AppUtils;
import com.hd.video.videoplayer.playit.musicplayer.util.FileUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.ViewUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.WrappedAsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

public class ArtistDetailActivity extends AbsSlidingMusicPanelActivity implements LoaderManager.LoaderCallbacks<Artist>, ItemClickListener, ItemLongClickListener {
    /**
     * Intent extra key for the artist id, stored as a long; onCreateLoader reads it from the
     * extras bundle that onCreate hands to initLoader.
     */
    public static final String EXTRA_ARTIST_ID = "extra_artist_id";

    /**
     * Identifies the artist loader within this activity's LoaderManager.
     */
    private static final int LOADER_ID = 2;

    private Artist artist;
    /**
     * True while the action mode is selecting; it turns item taps from playing into toggling
     * selection. enableActionMode sets it and onDestroyActionMode clears it.
     */
    private boolean isItemSelected;
    private ActionModeCallback actionModeCallback;
    /**
     * Menu of the open action mode, stored by onCreateActionMode; it stays null until the first
     * action mode is created.
     */
    private Menu actionMenu;
    private ActionMode actionMode;
    /**
     * The songs that the click, selection and action handlers index into; it stays empty until
     * loading finishes, when setArtist replaces it.
     */
    private List<Song> songList = new ArrayList<>();
    private AllSongsAdapter allSongsAdapter;
    private LinearLayoutManager layoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * isGrid picks the layout in initView; isSelectAll records whether setMoreOptions found every
     * song selected, so the select-all action knows whether to clear or fill.
     */
    private boolean isGrid = false,isSelectAll;
    @BindView(R.id.rvAllSongs)
    RecyclerView rvAllSongs;

    @BindView(R.id.artist_text)
    AppCompatTextView artistTextView;

    @BindView(R.id.song_count_text)
    AppCompatTextView songCountTextView;

    @BindView(R.id.duration_text)
    AppCompatTextView durationTextView;

    @BindView(R.id.image)
    AppCompatImageView image;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses toolbar and rvAllSongs.
        ButterKnife.bind(this);

        LoadAds.getInstance(this).showInterstitialAds(this);
        // The intent extras become the loader args, so the intent must carry EXTRA_ARTIST_ID for
        // onCreateLoader to find the artist.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, getIntent().getExtras(), this);

        // initView creates allSongsAdapter, which setArtist fills when the artist arrives.
        initView();
        // This registration is paired with the unregisterReceiver call in onDestroy.
        registerReceiver(actionModeCloseReceiver, new IntentFilter("broadcast_close_action_mode"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionModeCloseReceiver);
    }

    @Override
    protected View createContentView() {
        // The screen layout is placed inside the sliding music panel, and ButterKnife finds the
        // views in that combined hierarchy.
        return wrapSlidingMusicPanel(R.layout.activity_artist_detail);
    }

    private void initView() {
        setSupportActionBar(toolbar);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_back);
        icon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Grid mode uses three columns and _6sdp side margins, while list mode uses zero margins
        // and a linear manager; both attach this activity as click and long-click listener and
        // give the adapter the current songList.
        int columns;
        if (isGrid) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._6sdp), 0, getResources().getDimensionPixelSize(R.dimen._6sdp), 0);
            rvAllSongs.setLayoutParams(layoutParams);
            columns = 3;
            gridLayoutManager = new GridLayoutManager(this, columns);
            rvAllSongs.setLayoutManager(gridLayoutManager);
            allSongsAdapter = new AllSongsAdapter(this, isGrid);
            allSongsAdapter.setmDataSet(songList);
            allSongsAdapter.setItemClickListener(this);
            allSongsAdapter.setItemLongClickListener(this);
            rvAllSongs.setHasFixedSize(true);
            rvAllSongs.setAdapter(allSongsAdapter);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
        // Created once and reused each time a long press starts an action mode.
        actionModeCallback = new ActionModeCallback();
    }

    /**
     * finish() runs onDestroyActionMode, which clears every selection and leaves selection state.
     */
    BroadcastReceiver actionModeCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            if (action.equalsIgnoreCase("broadcast_close_action_mode")) {
                if (actionMode != null) {
                    actionMode.finish();
                    actionMode = null;
                }
            }
        }
    };

    /**
     * Returns the loaded artist, or creates and keeps an empty Artist when none has been set.
     */
    private Artist getArtist() {
        if (artist == null) {
            artist = new Artist();
        }
        return artist;
    }

    private void setArtist(Artist artist) {
        this.artist = artist;
        // The cover comes from the first song; an artist with no songs loads no image.
        if (artist.getSongs().size() > 0) {
            long albumId = artist.getSongs().get(0).albumId;
            Glide.with(this).load(MusicUtil.getMediaStoreAlbumCoverUri(albumId)).apply(new RequestOptions().placeholder(R.drawable.ic_place_holder)).into(image);
        }
        // The artist name goes both to the window title and to the header text.
        setTitle(artist.getName());
        artistTextView.setText(artist.getName());
        songCountTextView.setText(MusicUtil.getSongCountString(this, artist.getSongCount()));
        // Durations are summed over all of the artist's songs, then formatted for display.
        durationTextView.setText(MusicUtil.getReadableDurationString(MusicUtil.getTotalDuration(this, artist.getSongs())));
        // songList is a new list holding the same Song objects as the adapter's data, so selected
        // flags set through songList show in the adapter.
        songList = new ArrayList<>();
        songList.addAll(artist.getSongs());
        allSongsAdapter.setmDataSet(artist.getSongs());
    }

    @Override
    public Loader<Artist> onCreateLoader(int id, Bundle args) {
        // args are the intent extras, and Bundle.getLong gives 0 when the id key is absent.
        return new AsyncArtistLoader(this, args.getLong(EXTRA_ARTIST_ID));
    }

    @Override
    public void onLoadFinished(Loader<Artist> loader, Artist artist) {
        // Each delivered result redraws the header and replaces the song list.
        setArtist(artist);
    }

    @Override
    public void onLoaderReset(Loader<Artist> loader) {
    }

    @Override
    public void onItemClicked(int position, Pair[] pairs) {
        // In selection mode a tap flips that song's flag, redraws only its row and refreshes the
        // count; otherwise the whole songList is queued starting at the tapped position.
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
     * An action mode starts only if none is open, so repeated long presses add to one selection,
     * and a long press only ever selects. With an empty list the mode still opens, but nothing is
     * selected and isItemSelected stays false.
     */
    private void enableActionMode(int position) {
        if (actionMode == null) {
            actionMode = startActionMode(actionModeCallback);
        }
        if (songList != null && songList.size() != 0) {
            songList.get(position).setSelected(true);
            allSongsAdapter.notifyDataSetChanged();
            isItemSelected = true;
            setMoreOptions();
        }
    }

    /**
     * Marks every song selected; an empty list leaves everything unchanged.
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
     * Counts the selected songs to set the select-all icon and isSelectAll. For example, five
     * songs with five selected give the checked icon and "5 selected", while three selected give
     * the unselected icon and isSelectAll false. An empty list counts as all selected, since 0
     * equals 0.
     */
    private void setMoreOptions() {
        int selectedValue = 0;
        for (int i = 0; i < songList.size(); i++) {
            if (songList.get(i).isSelected()) {
                selectedValue++;
            }
        }
        if (selectedValue == songList.size()) {
            actionMenu.findItem(R.id.action_select_all).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_selected));
            isSelectAll = true;
        } else {
            actionMenu.findItem(R.id.action_select_all).setIcon(ContextCompat.getDrawable(this, R.drawable.iv_unselect_light));
            isSelectAll = false;
        }
        // The new drawable is untinted, so the tint is reapplied after each icon swap.
        ViewUtil.tintMenuIcon(this, actionMenu.findItem(R.id.action_select_all), R.attr.colorOnSecondary);
        if (actionMode != null) {
            actionMode.setTitle(selectedValue + " selected");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled, as a back press, yet every item is reported as handled.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Builds the selection menu and runs the chosen action on the selected songs.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_media_selection, menu);
            ViewUtil.tintMenuIcon(ArtistDetailActivity.this, menu.findItem(R.id.action_select_all), R.attr.colorOnSecondary);
            ViewUtil.tintMenuIcon(ArtistDetailActivity.this, menu.findItem(R.id.action_play_next), R.attr.colorOnSecondary);
            // Kept so that setMoreOptions can later change the select-all icon and tint.
            actionMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was left unchanged.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Each song action uses the current selection, shows a toast when none is selected,
            // then ends the mode, which clears selections. Select-all alone keeps the mode open.
            switch (item.getItemId()) {
                case R.id.action_play_next: {
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.playNext(getSelectedSongs());
                    } else {
                        AppUtils.showToast(ArtistDetailActivity.this, getString(R.string.msg_nothing_to_play));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_add_to_queue: {
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.enqueue(getSelectedSongs());
                    } else {
                        AppUtils.showToast(ArtistDetailActivity.this, getString(R.string.msg_nothing_to_add_in_queue));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_add_to_playlist: {
                    if (getSelectedSongs().size() != 0) {
                        AddToPlaylistDialog.create(getSelectedSongs()).show(getSupportFragmentManager(), "ADD_PLAYLIST");
                    } else {
                        AppUtils.showToast(ArtistDetailActivity.this, getString(R.string.msg_nothing_to_add_in_playlist));
                    }
                    mode.finish();
                    return true;
                }
                case R.id.action_delete_from_device: {
                    if (getSelectedSongs().size() != 0) {
                        DeleteSongsDialog.create(getSelectedSongs()).show(getSupportFragmentManager(), "DELETE_SONGS");
                    } else {
                        AppUtils.showToast(ArtistDetailActivity.this, getString(R.string.msg_nothing_to_delete));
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
                case R.id.action_send: {
                    if (getSelectedSongs().size() != 0) {
                        FileUtil.sendFiles(ArtistDetailActivity.this, getSelectedSongs());
                    } else {
                        AppUtils.showToast(ArtistDetailActivity.this, getString(R.string.msg_nothing_to_share));
                    }
                    mode.finish();
                    return true;
                }
            }
            // Items not listed above are reported as not handled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs on every finish, whether after an action, a broadcast or a dismissal, so the
            // next tap plays instead of toggling.
            unSelectAll();
            actionMode = null;
            isItemSelected = false;
        }
    }

    /**
     * Builds a fresh list of the selected songs in list order; it is empty when none are selected
     * or the list is empty.
     */
    private List<Song> getSelectedSongs() {
        List<Song> list = new ArrayList<>();
        if (songList != null && songList.size() != 0) {
            for (int i = 0; i < songList.size(); i++) {
                if (songList.get(i).isSelected()) {
                    list.add(songList.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Static, so it has no implicit reference to the activity; loadInBackground fetches the artist
     * for the stored id.
     */
    private static class AsyncArtistLoader extends WrappedAsyncTaskLoader<Artist> {
        private final long artistID;

        public AsyncArtistLoader(Context context, long artistID) {
            super(context);
            this.artistID = artistID;
        }

        @Override
        public Artist loadInBackground() {
            return ArtistLoader.getArtist(getContext(), artistID);
        }
    }
}
