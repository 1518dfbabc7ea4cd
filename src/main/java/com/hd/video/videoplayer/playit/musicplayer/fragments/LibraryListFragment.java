/*
 * Builds an adapter for the tab number in the arguments, then has the fragment's LoaderManager run
 * AsyncListLoader off the main thread. Each result goes through setData into both the data field
 * and the adapter. The tab number drives four matching switches: adapter choice, data handoff,
 * click navigation and the loader's query, so a new tab value must be handled in all of them. A
 * tap maps a position in data to a NavigationUtil call, and onMediaStoreChanged restarts the
 * loader so the list is read again.
 */
package com.hd.video.videoplayer.playit.musicplayer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.adapter.AllAlbumsAdapter;
import com.hd.video.videoplayer.playit.musicplayer.adapter.AllArtistsAdapter;
import com.hd.video.videoplayer.playit.musicplayer.adapter.AllGenresAdapter;
import com.hd.video.videoplayer.playit.musicplayer.adapter.PlaylistAdapter;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemClickListener;
import com.hd.video.videoplayer.playit.musicplayer.loaders.AlbumLoader;
import com.hd.video.videoplayer.playit.musicplayer.loaders.ArtistLoader;
import com.hd.video.videoplayer.playit.musicplayer.loaders.GenreLoader;
import com.hd.video.videoplayer.playit.musicplayer.loaders.PlaylistLoader;
import com.hd.video.videoplayer.playit.musicplayer.models.Album;
import com.hd.video.videoplayer.playit.musicplayer.models.Artist;
import com.hd.video.videoplayer.playit.musicplayer.models.Genre;
import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;
import com.hd.video.videoplayer.playit.musicplayer.smartplaylist.LastAddedPlaylist;
import com.hd.video.videoplayer.playit.musicplayer.util.NavigationUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.WrappedAsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the main screen: all albums, artists, genres or playlists, loaded in the background
 * into a fast-scroll list; a tap opens the entry's detail screen.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LibraryListFragment extends AbsMusicServiceFragment implements
        LoaderManager.LoaderCallbacks<List>, ItemClickListener {
    // The tab positions on the main screen; any other tab shows the playlists.
    public static final int ALBUMS = 1, ARTISTS = 2, GENRES = 3;
    private static final String ARG_TAB = "tab";
    // Loader id within this fragment's own LoaderManager, so each tab fragment runs its own loader
    // under the same id.
    private static final int LOADER_ID = 8;
    private int tab;
    // Starts empty, so the adapter gets a non-null list before the first load ends; after that it
    // is the same list the adapter holds, which onItemClicked indexes.
    private List data = new ArrayList();
    // Its concrete type depends on tab; setData casts it back through the same switch.
    private RecyclerView.Adapter adapter;

    // The tab travels in the arguments rather than a field, so the value survives when the system
    // recreates the fragment.
    public static LibraryListFragment newInstance(int tab) {
        LibraryListFragment fragment = new LibraryListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must be set before initLoader below, since onCreateLoader builds the loader from this
        // field.
        tab = getArguments().getInt(ARG_TAB);
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_library_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        // The adapters cast their context to MainActivity, so they get the activity.
        switch (tab) {
            case ALBUMS:
                AllAlbumsAdapter albumsAdapter = new AllAlbumsAdapter(getLifecycleActivity(), false);
                albumsAdapter.setItemClickListener(this);
                adapter = albumsAdapter;
                break;
            case ARTISTS:
                AllArtistsAdapter artistsAdapter = new AllArtistsAdapter(getLifecycleActivity(), false);
                artistsAdapter.setItemClickListener(this);
                adapter = artistsAdapter;
                break;
            case GENRES:
                AllGenresAdapter genresAdapter = new AllGenresAdapter(getLifecycleActivity(), false);
                genresAdapter.setItemClickListener(this);
                adapter = genresAdapter;
                break;
            default:
                PlaylistAdapter playlistAdapter = new PlaylistAdapter(getLifecycleActivity());
                playlistAdapter.setItemClickListener(this);
                adapter = playlistAdapter;
        }
        // AllArtistsAdapter counts its list without a null check, so it gets one before attaching.
        setData(data);
        recyclerView.setAdapter(adapter);
        // The first time, this creates the loader through onCreateLoader; when the view is
        // rebuilt, the existing loader is reused and its last list comes back through
        // onLoadFinished.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
        return recyclerView;
    }

    @Override
    public void onMediaStoreChanged() {
        // Drops the running loader and starts a new one, so the list is queried again from the
        // media store.
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
    }

    @NonNull
    @Override
    public Loader<List> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader gets the tab by value and the activity as context.
        return new AsyncListLoader(getLifecycleActivity(), tab);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List> loader, List list) {
        // Each finished load replaces the whole list; nothing is merged with the previous one.
        setData(list);
    }

    private void setData(List list) {
        // Kept in step with the adapter, so a clicked position points at the same entry in both.
        data = list;
        // Each cast must match the adapter built in onCreateView for the same tab; any other tab
        // value falls to PlaylistAdapter there as here.
        switch (tab) {
            case ALBUMS:
                ((AllAlbumsAdapter) adapter).setmDataSet(list);
                break;
            case ARTISTS:
                ((AllArtistsAdapter) adapter).setmDataSet(list);
                break;
            case GENRES:
                ((AllGenresAdapter) adapter).setmDataSet(list);
                break;
            default:
                ((PlaylistAdapter) adapter).setmDataSet(list);
        }
    }

    // The last list stays in the adapter when the loader is reset.
    @Override
    public void onLoaderReset(@NonNull Loader<List> loader) {
    }

    @Override
    public void onItemClicked(int position, Pair... pairs) {
        // position indexes data, which holds what the adapter shows. Albums and artists navigate
        // by id with the shared-element pairs, while genres and playlists pass the whole object
        // and leave the pairs unused.
        switch (tab) {
            case ALBUMS:
                NavigationUtil.goToAlbum(getLifecycleActivity(), ((Album) data.get(position)).getId(), pairs);
                break;
            case ARTISTS:
                NavigationUtil.goToArtist(getLifecycleActivity(), ((Artist) data.get(position)).getId(), pairs);
                break;
            case GENRES:
                NavigationUtil.goToGenre(getLifecycleActivity(), (Genre) data.get(position));
                break;
            default:
                NavigationUtil.goToPlaylist(getLifecycleActivity(), (Playlist) data.get(position));
        }
    }

    // Static, so it holds only the context and tab it is given and no reference to the fragment.
    public static class AsyncListLoader extends WrappedAsyncTaskLoader<List> {
        private final int tab;

        public AsyncListLoader(Context context, int tab) {
            super(context);
            this.tab = tab;
        }

        @Override
        public List loadInBackground() {
            // Runs off the main thread; each branch queries the media store through its own loader
            // class.
            switch (tab) {
                case ALBUMS:
                    return AlbumLoader.getAllAlbums(getContext());
                case ARTISTS:
                    return ArtistLoader.getAllArtists(getContext());
                case GENRES:
                    return GenreLoader.getAllGenres(getContext());
                default:
                    // The smart playlist comes first, then the stored ones.
                    List<Playlist> playlists = new ArrayList<>();
                    // Added ahead of the query results, so the playlists tab always shows this
                    // entry at position 0, even when no playlist is stored.
                    playlists.add(new LastAddedPlaylist(getContext()));
                    playlists.addAll(PlaylistLoader.getAllPlaylists(getContext()));
                    return playlists;
            }
        }
    }
}
