/*
 * Shows the contents of one storage directory as a grid or list of entries that hold audio, and
 * lets the user open subfolders, go back with the Back key, play a file, or select several entries
 * for bulk actions. currentPath names the directory on screen, and pathHeaderList is a breadcrumb
 * trail whose last entry is the selected one. Every move changes both and then restarts the single
 * loader. onCreateLoader empties the list and builds an AsyncTaskFolderLoader for currentPath,
 * which lists the directory, counts MediaStore audio rows under each entry and returns directories
 * before files. Selection state lives on the Folder objects and drives the action mode started by
 * a long press.
 */
package com.hd.video.videoplayer.playit.musicplayer.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.video.videoplayer.playit.MainActivity;
import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.adapter.FolderAdapter;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemClickListener;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemLongClickListener;
import com.hd.video.videoplayer.playit.musicplayer.models.Folder;
import com.hd.video.videoplayer.playit.musicplayer.models.FolderHeader;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.AppUtils;
import com.hd.video.videoplayer.playit.musicplayer.util.Constants;
import com.hd.video.videoplayer.playit.musicplayer.util.FileUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.PreferenceUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.ViewUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.WrappedAsyncTaskLoader;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Acts as the loader's callback and the adapter's click and long-click listener, so every result
 * and every tap comes back through this class.
 */
public class FolderListFragment extends AbsMusicServiceFragment implements
        LoaderManager.LoaderCallbacks<List<Folder>>, ItemClickListener, ItemLongClickListener {

    /**
     * Initialisation and every restart use this one id, so each reload replaces the running load
     * instead of starting a second one.
     */
    private static final int LOADER_ID = 7;
    private FolderAdapter folderAdapter;
    /**
     * Replaced with a fresh list in onCreateLoader and in onLoadFinished and handed to the adapter
     * each time; the selected flags read by setMoreOptions and getSelectedSongs sit on its
     * elements.
     */
    private List<Folder> folderList;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.rvAllFolder)
    RecyclerView rvAllFolder;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Read from preferences in initView; 1 means list mode and any other value is the grid column
     * count.
     */
    private int gridSize;
    private boolean isGrid;
    /**
     * The loader captures this value when it is created, so it must be set before restartLoader is
     * called.
     */
    private File currentPath;
    View view;
    /**
     * Breadcrumb trail: the storage root is added first, navigateToFolder appends one entry per
     * level and Back removes the last; after each of these steps only the last entry is marked
     * selected.
     */
    private ArrayList<FolderHeader> pathHeaderList = new ArrayList<>();
    private ActionModeCallback actionModeCallback;
    /**
     * Null whenever no action mode is showing; enableActionMode starts one only while this is
     * null, and both onDestroyActionMode and the close broadcast set it back to null.
     */
    private ActionMode actionMode;
    /**
     * isItemSelected turns taps into selection toggles; it becomes true on a long press and false
     * only in onDestroyActionMode. isSelectAll is recomputed by setMoreOptions and picks which way
     * the select-all item toggles.
     */
    private boolean isItemSelected, isSelectAll;
    /**
     * Set in onCreateActionMode; setMoreOptions dereferences it, so it can only run once an action
     * mode has been created.
     */
    private Menu actionMenu;

    /**
     * isGrid starts true and is overwritten by initView from the stored grid size.
     */
    public FolderListFragment() {
        this.folderList = new ArrayList<>();
        this.isGrid = true;
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy on the same activity, so the pair stays
        // balanced; the action string must match the one the sender broadcasts.
        getLifecycleActivity().registerReceiver(actionModeCloseReceiver, new IntentFilter("broadcast_close_action_mode"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycleActivity().unregisterReceiver(actionModeCloseReceiver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_folder_list, container, false);
        // A recreated view keeps the folder and breadcrumbs that the retained loader still shows.
        if (pathHeaderList.isEmpty()) {
            currentPath = new File(FileUtil.getStoragePath());
            // The root entry starts selected and carries an empty song list.
            pathHeaderList.add(new FolderHeader(currentPath.getName(), currentPath.getAbsolutePath(), new ArrayList<>(), true));
        }
        // Binding needs the inflated view, and it fills rvAllFolder and progressBar, which later
        // callbacks use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reuses a loader that survived a view rebuild, or else calls onCreateLoader; that first
        // call runs before initView has made an adapter.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);

        progressBar.setVisibility(View.VISIBLE);
        initView();
        // The root view must be focusable and hold focus, or its key listener never receives the
        // Back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Back is handled only on ACTION_DOWN and only while MainActivity's
        // getShouldCloseFromFolder returns true. An active selection is cleared first; at the root
        // the event is passed on by returning false; otherwise the trail pops one level. For
        // example, the trail [storage, Music, Rock] becomes [storage, Music], Music is selected,
        // currentPath becomes its path and the loader reloads it.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (MainActivity.Companion.getShouldCloseFromFolder()) {
                        if (isItemSelected) {
                            unSelectAll();
                            return true;
                        }
                        if (pathHeaderList.size() == 0 || pathHeaderList.size() == 1) {
                            return false;
                        } else {
                            // Go up one level in the folder path
                            pathHeaderList.remove(pathHeaderList.size() - 1);
                            folderList.clear();
                            for (int i = 0; i < pathHeaderList.size(); i++) {
                                pathHeaderList.get(i).setSelected(false);
                            }
                            pathHeaderList.get(pathHeaderList.size() - 1).setSelected(true);
                            currentPath = new File(pathHeaderList.get(pathHeaderList.size() - 1).getFilePath());
                            LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }
            return false;
        });
    }

    /**
     * Builds a new layout manager and a new FolderAdapter around the current folderList on every
     * call, so a grid size change from the menu rebuilds the list completely. The adapter gets
     * this fragment as its click and long-click listener.
     */
    private void initView() {
        gridSize = PreferenceUtil.getInstance(getLifecycleActivity()).getFolderGridSize(getLifecycleActivity());
        int gridOffset;

        if (gridSize == 1) // List mode: one element per row
        {
            isGrid = false;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, // Width
                    ViewGroup.LayoutParams.MATCH_PARENT // Height
            );
            // List mode drops the side margins that grid mode adds.
            lp.setMargins(0, 0, 0, 0);
            rvAllFolder.setLayoutParams(lp);
            layoutManager = new LinearLayoutManager(getLifecycleActivity());
            rvAllFolder.setLayoutManager(layoutManager);
            folderAdapter = new FolderAdapter(getLifecycleActivity(), isGrid);
            folderAdapter.setFolderList(folderList);
            folderAdapter.setItemClickListener(this);
            folderAdapter.setItemLongClickListener(this);
            rvAllFolder.setHasFixedSize(true);
            rvAllFolder.setAdapter(folderAdapter);

        } else  // Grid mode: more than one element per row
        {
            isGrid = true;

            // The grid gets a start margin from the _6sdp dimension and an end margin from _2sdp.
            gridOffset = getResources().getDimensionPixelSize(R.dimen._6sdp);

            int gridEndOffset = getResources().getDimensionPixelSize(R.dimen._2sdp);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, // Width
                    ViewGroup.LayoutParams.MATCH_PARENT // Height
            );
            lp.setMargins(gridOffset, 0, gridEndOffset, 0);
            rvAllFolder.setLayoutParams(lp);
            // Column count is the stored size, so a size of 3 lays the entries out three per row.
            gridLayoutManager = new GridLayoutManager(getLifecycleActivity(), gridSize);
            rvAllFolder.setLayoutManager(gridLayoutManager);

            folderAdapter = new FolderAdapter(getLifecycleActivity(), isGrid);
            folderAdapter.setFolderList(folderList);
            folderAdapter.setItemClickListener(this);
            folderAdapter.setItemLongClickListener(this);
            rvAllFolder.setHasFixedSize(true);
            rvAllFolder.setAdapter(folderAdapter);
        }
        // The callback is rebuilt along with the adapter, but the actionMode field keeps any mode
        // that is already running.
        actionModeCallback = new ActionModeCallback();
    }

    @Override
    public void onMediaStoreChanged() {

        // Reloads currentPath so the audio counts follow changes to the media store.
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_folder, menu);
        // Check marks on both submenus come from the stored preferences, not from the current
        // layout.
        setUpGridSizeMenu(menu.findItem(R.id.action_grid_size).getSubMenu());
        setUpSortSubmenu(menu.findItem(R.id.action_sort_order).getSubMenu());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Grid items are tried first; each handler returns true only for its own ids, so other
        // items reach the superclass.
        if (handleGridSizeMenuItem(item)) {
            return true;
        }
        if (handleSortOrderMenuItem(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A stored size other than 1, 2 or 3 leaves every item unchecked.
     */
    private void setUpGridSizeMenu(@NonNull SubMenu gridSizeMenu) {
        switch (PreferenceUtil.getInstance(getLifecycleActivity()).getFolderGridSize(getLifecycleActivity())) {
            case 1:
                gridSizeMenu.findItem(R.id.action_grid_size_1).setChecked(true);
                break;
            case 2:
                gridSizeMenu.findItem(R.id.action_grid_size_2).setChecked(true);
                break;
            case 3:
                gridSizeMenu.findItem(R.id.action_grid_size_3).setChecked(true);
                break;
        }
    }

    /**
     * Items are added in code to group 0, and each one is checked when the stored album sort order
     * equals the string that handleSortOrderMenuItem writes for it. An exclusive checkable group
     * makes the four items act as radio buttons.
     */
    private void setUpSortSubmenu(SubMenu sortOrderMenu) {
        String sortOrder = PreferenceUtil.getInstance(getLifecycleActivity()).getAlbumSortOrder();
        sortOrderMenu.add(0, R.id.action_album_sort_order_asc, 0, R.string.sort_order_a_z).setChecked(sortOrder.equals("album_key"));
        sortOrderMenu.add(0, R.id.action_album_sort_order_desc, 1, R.string.sort_order_z_a).setChecked(sortOrder.equals("album_key DESC"));
        sortOrderMenu.add(0, R.id.action_album_sort_order_artist, 2, R.string.sort_order_artist).setChecked(sortOrder.equals("artist_key, album_key"));
        sortOrderMenu.add(0, R.id.action_album_sort_order_year, 3, R.string.sort_order_year).setChecked(sortOrder.equals("year DESC"));
        sortOrderMenu.setGroupCheckable(0, true, true);
    }


    /**
     * Maps each sort item to the same strings that setUpSortSubmenu compares against, so the two
     * methods must change together. A null result means the item is not a sort item.
     */
    private boolean handleSortOrderMenuItem(@NonNull MenuItem item) {
        String sortOrder = null;
        switch (item.getItemId()) {
            case R.id.action_album_sort_order_asc:
                sortOrder = "album_key";
                break;
            case R.id.action_album_sort_order_desc:
                sortOrder = "album_key DESC";
                break;
            case R.id.action_album_sort_order_artist:
                sortOrder = "artist_key, album_key";
                break;
            case R.id.action_album_sort_order_year:
                sortOrder = "year DESC";
                break;
        }
        if (sortOrder != null) {
            item.setChecked(true);
            PreferenceUtil.getInstance(getLifecycleActivity()).setAlbumSortOrder(sortOrder);
            LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
            return true;
        }
        return false;
    }

    /**
     * The local gridSize hides the field and uses 0 to mean "not a grid item". initView then reads
     * the new preference back into the field.
     */
    private boolean handleGridSizeMenuItem(@NonNull MenuItem item) {
        int gridSize = 0;
        switch (item.getItemId()) {
            case R.id.action_grid_size_1:
                gridSize = 1;
                break;
            case R.id.action_grid_size_2:
                gridSize = 2;
                break;
            case R.id.action_grid_size_3:
                gridSize = 3;
                break;
        }
        if (gridSize > 0) {
            item.setChecked(true);
            PreferenceUtil.getInstance(getLifecycleActivity()).setFolderGridSize(gridSize);
            initView();
            return true;
        }
        return false;
    }

    /**
     * Runs on initLoader and on every restart. It shows the progress bar and gives the adapter an
     * empty list while the load runs. The null check is for the first call from onActivityCreated,
     * which comes before initView creates the adapter.
     */
    @NonNull
    @Override
    public Loader<List<Folder>> onCreateLoader(int id, @Nullable Bundle args) {
        progressBar.setVisibility(View.VISIBLE);
        folderList = new ArrayList<>();
        if (folderAdapter != null) {
            folderAdapter.setFolderList(folderList);
            folderAdapter.notifyDataSetChanged();
        }
        return new AsyncTaskFolderLoader(getLifecycleActivity(), currentPath);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<Folder>> loader, List<Folder> data) {
        // A null result comes from a directory that cannot be listed; the progress bar then stays
        // visible and the list stays empty.
        if (data == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);

        // Copies the result into a new list so that later selection changes and clear calls act on
        // this fragment's list, not on the loader's.
        folderList = new ArrayList<>();

        folderList.addAll(data);
        folderAdapter.setFolderList(folderList);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<Folder>> loader) {
        // Notifies the adapter, which still holds folderList.
        loader.reset();
        folderAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClicked(int position, Pair[] pairs) {
        // While selecting, a tap flips that entry's flag and refreshes the count and the
        // select-all icon instead of opening anything.
        if (isItemSelected) {
            if (folderList.get(position).isSelected()) {
                folderList.get(position).setSelected(false);
            } else {
                folderList.get(position).setSelected(true);
            }
            folderAdapter.notifyItemChanged(position);
            setMoreOptions();
        } else {
            Folder folderInfo = folderList.get(position);
            // A local: currentPath stays the folder on screen, which reloads read.
            File currentPath = new File(folderInfo.getFolderPath());
            // Directories go through goToFolder and files go straight to navigateToFolder, so both
            // end in navigateToFolder.
            if (currentPath != null) {
                if (currentPath.isDirectory()) {
                    goToFolder(position);
                } else {
                    navigateToFolder(position);
                }
            }
        }
    }

    /**
     * Reaches navigateToFolder whether or not the try block throws.
     */
    private void goToFolder(int position) {
        try {
            Random random = new Random();
            random.nextInt(5);
            navigateToFolder(position);
        } catch (Exception e) {
            navigateToFolder(position);
            e.printStackTrace();
        }
    }

    /**
     * A directory becomes the new field currentPath, gets a selected breadcrumb with its name,
     * path and song list, and is reloaded; a directory whose path is "/" is refused with a toast.
     * For a file, FileUtil.getIndex finds its position in the entry's song list, and a queue
     * starts there only when the index is not -1.
     */
    private void navigateToFolder(int position) {
        Folder folderInfo = folderList.get(position);
        File currentPath = new File(folderInfo.getFolderPath());
        if (currentPath != null) {
            if (currentPath.isDirectory()) {
                if (!currentPath.getAbsolutePath().equals("/")) {
                    // Assigns the field; the local of the same name above is only the tapped
                    // entry's path.
                    this.currentPath = currentPath;
                    for (int i = 0; i < pathHeaderList.size(); i++) {
                        pathHeaderList.get(i).setSelected(false);
                    }
                    pathHeaderList.add(new FolderHeader(folderInfo.getFolderName(), folderInfo.getFolderPath(), folderInfo.getSongList(), true));
                    LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
                } else {
                    Toast.makeText(getContext(), "No directory found", Toast.LENGTH_SHORT).show();
                }
            } else {
                int index = FileUtil.getIndex(currentPath.getAbsolutePath(), folderInfo.getSongList());
                if (index > -1) {
                    MusicPlayerRemote.openQueue(folderInfo.getSongList(), index, true);
                }
            }
        }
    }


    @Override
    public void onItemLongClicked(int position) {
        enableActionMode(position);
    }

    /**
     * startActionMode calls onCreateActionMode, which stores actionMenu before setMoreOptions
     * reads it. An empty list returns after the mode has started but before anything is marked.
     */
    private void enableActionMode(int position) {
        if (actionMode == null) {
            actionMode = getLifecycleActivity().startActionMode(actionModeCallback);
        }
        if (folderList == null || folderList.size() == 0) return;
        folderList.get(position).setSelected(true);
        folderAdapter.notifyDataSetChanged();
        isItemSelected = true;
        setMoreOptions();
    }

    /**
     * Marks every entry; the caller's isSelectAll then flips through setMoreOptions.
     */
    public void setSelectAll() {
        if (folderList == null || folderList.size() == 0) return;
        for (int i = 0; i < folderList.size(); i++) {
            folderList.get(i).setSelected(true);
        }
        folderAdapter.notifyDataSetChanged();
        setMoreOptions();
    }

    /**
     * Also called by Back and by onDestroyActionMode. It clears the flags only and leaves
     * isItemSelected unchanged.
     */
    public void unSelectAll() {
        if (folderList == null || folderList.size() == 0) return;
        for (int i = 0; i < folderList.size(); i++) {
            folderList.get(i).setSelected(false);
        }
        folderAdapter.notifyDataSetChanged();
        setMoreOptions();
    }

    /**
     * Counts the selected entries and shows the selected icon only when every entry is selected.
     * For example, with 5 entries, 5 selected sets isSelectAll and the title "5 selected", while 4
     * selected shows the unselected icon and clears isSelectAll.
     */
    private void setMoreOptions() {
        int selectedItem = 0;
        for (int i = 0; i < folderList.size(); i++) {
            if (folderList.get(i).isSelected()) {
                selectedItem += 1;
            }
        }
        if (selectedItem == folderList.size()) {
            actionMenu.findItem(R.id.action_select_all).setIcon(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.ic_selected));
            isSelectAll = true;
        } else {
            actionMenu.findItem(R.id.action_select_all).setIcon(ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.iv_unselect_light));
            isSelectAll = false;
        }
        ViewUtil.tintMenuIcon(getLifecycleActivity(), actionMenu.findItem(R.id.action_select_all), R.attr.colorOnSecondary);
        if (actionMode != null) actionMode.setTitle(selectedItem + " selected");
    }

    /**
     * A selected entry adds its storeSongList when it has one, meaning every song found beneath a
     * directory. Otherwise it adds one song looked up from its own path. A plain file ends up on
     * the lookup path because getInnerSongs returns null when listFiles cannot list it.
     */
    private List<Song> getSelectedSongs() {
        List<Song> songList = new ArrayList<>();
        if (folderList == null || folderList.size() == 0) return songList;
        for (int i = 0; i < folderList.size(); i++) {
            if (folderList.get(i).isSelected()) {
                if (folderList.get(i).getStoreSongList() == null) {
                    String path = folderList.get(i).getFolderPath();
                    songList.add(MusicUtil.getSongData(PreferenceUtil.getInstance(getLifecycleActivity()).getSongSortOrder(), getLifecycleActivity(), path));
                } else {
                    songList.addAll(folderList.get(i).getStoreSongList());
                }
            }
        }
        // Remove duplicates while keeping order
        Set<Song> set = new LinkedHashSet<>(songList);
        songList = new ArrayList<>(set);
        return songList;

    }

    /**
     * Lists the entries of one directory and turns each one that has MediaStore audio rows into a
     * Folder holding its path, name, count and songs.
     */
    public static class AsyncTaskFolderLoader extends WrappedAsyncTaskLoader<List<Folder>> {
        private Context context;
        private File dir;
        /**
         * Accumulator shared by the recursive getInnerSongs calls; loadInBackground gives it a new
         * list before each entry so no two entries share one.
         */
        List<Song> storeSongList = new ArrayList<>();

        public AsyncTaskFolderLoader(Context context, File dir) {
            super(context);
            this.context = context;
            this.dir = dir;
        }

        @Override
        public List<Folder> loadInBackground() {

            // Without read permission the result is an empty list, so onLoadFinished hides the
            // progress bar and shows nothing; a null dir also yields an empty list.
            List<Folder> list = new ArrayList<>();
            // One list for the whole load, passed to every model by reference. It fills as files
            // are found, so when a file is tapped its index is looked up among every song file
            // added to this list during the load, and the queue starts there.
            List<Song> songList = new ArrayList<>();

            if (PermissionChecker.checkCallingOrSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                FileExtensionFilter mFileExtensionFilter = new FileExtensionFilter(Constants.fileExtensions);
                if (dir != null) {
                    File mFileList[] = dir.listFiles(mFileExtensionFilter);
                    if (mFileList == null) return null;
                    for (File mFile : mFileList) {
                        Folder model = new Folder();
                        String[] filter = {MediaStore.Audio.Media.DATA};
                        // The LIKE pattern wraps the entry path in %, with a "/" after a directory's,
                        // so any audio row beneath it matches, including files in nested subfolders
                        // but not a sibling whose name merely starts the same. For example,
                        // ".../Music" counts both ".../Music/a.mp3" and ".../Music/Rock/b.mp3",
                        // giving audioCount 2, and not ".../Music Live/c.mp3".
                        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, filter, MediaStore.MediaColumns.DATA + " like ? ", new String[]{"%" + mFile.getAbsolutePath() + (mFile.isDirectory() ? "/%" : "%")}, null);
                        if (cursor != null) {
                            int audioCount = cursor.getCount();
                            // Entries with no matching audio rows are left out, so empty folders
                            // and unindexed files never appear.
                            if (audioCount != 0) {
                                if (!mFile.isDirectory()) {
                                    String path = mFile.getAbsolutePath();
                                    songList.add(MusicUtil.getSongData(PreferenceUtil.getInstance(context).getSongSortOrder(), getContext(), path));
                                }
                                if (!mFile.getAbsolutePath().startsWith("/d")) {
                                    Log.e("FolderData", "Path --> " + mFile.getAbsolutePath());
                                    model.setFolderPath(mFile.getPath());
                                    model.setFolderName(mFile.getName());
                                    model.setSongCount(audioCount);
                                    // Reset here so getInnerSongs starts this entry with an empty
                                    // accumulator.
                                    storeSongList = new ArrayList<>();
                                    model.setSongList(songList);
                                    model.setStoreSongList(getInnerSongs(mFile));
                                    list.add(model);
                                }
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Directories first, then files, each sorted by name
                    Collections.sort(list, (o1, o2) -> {
                        // Directory status is read from the disk again from the stored paths on
                        // each comparison.
                        File f1 = new File(o1.getFolderPath());
                        File f2 = new File(o2.getFolderPath());
                        if (f1.isDirectory() && f2.isDirectory()) {
                            return f1.getName().compareToIgnoreCase(f2.getName());
                        } else if (f1.isDirectory() && !f2.isDirectory()) return -1;
                        else if (!f1.isDirectory() && f2.isDirectory()) return 1;
                        else if (!f1.isDirectory() && !f2.isDirectory()) {
                            return f1.getName().compareToIgnoreCase(f2.getName());
                        }
                        return 0;
                    });
                }
            } else {
                Log.d("Folder", "Permission not granted");
                return Collections.emptyList();
            }
            return list;
        }

        /**
         * Walks the tree depth-first, adding every readable song file to storeSongList. The
         * recursive calls ignore their return values because they append to the same field. For
         * example, Music holding a.mp3 and Rock/b.mp3 returns both songs, in listFiles order. A
         * file, or a directory that cannot be listed, returns null.
         */
        private List<Song> getInnerSongs(File file) {
            FileExtensionFilter mFileExtensionFilter = new FileExtensionFilter(Constants.fileExtensions);
            File mFileList[] = file.listFiles(mFileExtensionFilter);
            if (mFileList == null) return null;
            for (File mFile : mFileList) {
                if (mFile.isDirectory()) {
                    getInnerSongs(mFile);
                } else {
                    String path = mFile.getAbsolutePath();
                    Song songData = MusicUtil.getSongData(PreferenceUtil.getInstance(context).getSongSortOrder(), getContext(), path);
                    if (songData != null) {
                        storeSongList.add(songData);
                    }
                }
            }
            return storeSongList;
        }

        /**
         * Hides hidden, unreadable and dot-named entries, accepts every other directory, and
         * accepts a file only if its absolute path ends with one of the given extensions. endsWith
         * is case-sensitive, so a suffix must appear in Constants.fileExtensions in the exact
         * case.
         */
        private class FileExtensionFilter implements FilenameFilter {
            private String[] mExtensions;

            public FileExtensionFilter(String[] extensions) {

                mExtensions = extensions;
            }

            @Override
            public boolean accept(File dir, String name) {

                File mFile = new File(dir, name);
                if (mFile != null) {
                    if (mFile.isHidden() || !mFile.canRead() ||
                            mFile.getName().equals(".nomedia") || mFile.getName().startsWith("."))
                        return false;
                    if (mFile.isDirectory())
                        return true;
                    if (mFile.isFile() && mFile.exists()) {
                        for (String ext : mExtensions) {
                            if (mFile.getAbsolutePath().endsWith(ext)) {
                                return true;
                            }

                        }

                    }

                }

                return false;
            }
        }
    }

    /**
     * Finishing the mode runs onDestroyActionMode, which clears the selection; the field is then
     * set to null so the next long press can start a new mode.
     */
    BroadcastReceiver actionModeCloseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("broadcast_close_action_mode")) {
                if (actionMode != null) {
                    actionMode.finish();
                    actionMode = null;
                }

            }

        }
    };

    /**
     * Shows the bulk-action menu for the current selection; each action finishes the mode, but
     * select-all keeps it open.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Keeps the menu so setMoreOptions can swap the select-all icon later.
            mode.getMenuInflater().inflate(R.menu.menu_media_selection, menu);
            ViewUtil.tintMenuIcon(getLifecycleActivity(), menu.findItem(R.id.action_select_all), R.attr.colorOnSecondary);
            ViewUtil.tintMenuIcon(getLifecycleActivity(), menu.findItem(R.id.action_play_next), R.attr.colorOnSecondary);
            actionMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that nothing in the menu changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Each action calls getSelectedSongs twice, once for the empty check and once for the
            // action, so the list is built again each time. mode.finish then ends the mode through
            // onDestroyActionMode.
            switch (item.getItemId()) {
                case R.id.action_delete_from_device:
                    if (getSelectedSongs().size() != 0) {
                        DeleteSongsDialog.create(getSelectedSongs()).show(getLifecycleActivity().getSupportFragmentManager(), "DELETE_SONGS");
                    } else {
                        AppUtils.showToast(getLifecycleActivity(), getString(R.string.msg_nothing_to_delete));
                    }
                    mode.finish();
                    return true;
                case R.id.action_add_to_queue:
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.enqueue(getSelectedSongs());
                    } else {
                        AppUtils.showToast(getLifecycleActivity(), getString(R.string.msg_nothing_to_add_in_queue));
                    }
                    mode.finish();
                    return true;
                case R.id.action_play_next:
                    if (getSelectedSongs().size() != 0) {
                        MusicPlayerRemote.playNext(getSelectedSongs());
                    } else {
                        AppUtils.showToast(getLifecycleActivity(), getString(R.string.msg_nothing_to_play));
                    }
                    mode.finish();
                    return true;
                case R.id.action_add_to_playlist:
                    if (getSelectedSongs().size() != 0) {
                        AddToPlaylistDialog.create(getSelectedSongs()).show(getLifecycleActivity().getSupportFragmentManager(), "ADD_PLAYLIST");
                    } else {
                        AppUtils.showToast(getLifecycleActivity(), getString(R.string.msg_nothing_to_add_in_playlist));
                    }
                    mode.finish();
                    return true;
                case R.id.action_send:
                    if (getSelectedSongs().size() != 0) {
                        FileUtil.sendFiles(getLifecycleActivity(), getSelectedSongs());
                    } else {
                        AppUtils.showToast(getLifecycleActivity(), getString(R.string.msg_nothing_to_share));
                    }
                    mode.finish();
                    return true;
                case R.id.action_select_all:
                    // Toggles based on the last count and leaves the mode open.
                    if (isSelectAll) unSelectAll();
                    else setSelectAll();
                    return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the flags and the mode, so taps open entries again and a later long press
            // starts a new mode.
            unSelectAll();
            actionMode = null;
            isItemSelected = false;
        }
    }

}
