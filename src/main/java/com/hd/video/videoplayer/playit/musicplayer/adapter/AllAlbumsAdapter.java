/*
 * Supplies a RecyclerView with albums, shown as grid cells or list rows depending on the flag
 * passed to the constructor. setmDataSet installs the list and refreshes the view. For each
 * position, getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills in title, artist and song-count text, plus cover art that Glide loads
 * from the first song's album id. A row click reports its position and a shared-element pair to
 * the registered ItemClickListener, and the more button opens FolderOptionFragment with the
 * album's songs. Fast-scroll section names come from album titles.
 */
package com.hd.video.videoplayer.playit.musicplayer.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hd.video.videoplayer.playit.MainActivity;
import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.fragments.FolderOptionFragment;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemClickListener;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemLongClickListener;
import com.hd.video.videoplayer.playit.musicplayer.models.Album;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicUtil;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AllAlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {
    /**
     * These values are returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so they only need to be distinct from each other.
     */
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    // used for null entries in the data set
    private static final int OTHER_TYPE = 2;

    /**
     * Null until setmDataSet is called; getItemCount reports zero in that case.
     */
    private List<Album> mDataSet;
    /**
     * Used to inflate layouts, load images and read resources; ivMore clicks cast it to
     * MainActivity, so it must be one for that button to work.
     */
    private Context mContext;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * Fixed at construction; every non-null entry gets GRID_ITEM when true and LIST_ITEM when
     * false.
     */
    private boolean isGrid;


    public AllAlbumsAdapter(Context context, boolean isGrid) {
        this.mContext = context;
        this.isGrid = isGrid;
    }

    /**
     * Stores the given list itself, not a copy, and notifyDataSetChanged rebinds every visible row
     * against it.
     */
    public void setmDataSet(List<Album> totalAlbums) {
        this.mDataSet = totalAlbums;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes from getItemViewType, so this chooses between the grid layout, the list
        // layout and the bare placeholder view.
        if (viewType == GRID_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid, parent, false);
            holder = new GridItemViewHolder(view);
        } else if (viewType == LIST_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_list, parent, false);
            holder = new ListItemViewHolder(view);
        } else {
            // A null album gets an empty row, which onBindViewHolder leaves blank.
            holder = new RecyclerView.ViewHolder(new View(mContext)) { };
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An exception during binding, such as songs.get(0) on an album with no songs, is printed,
        // and the row is left bound only as far as it got.
        try {
            int viewType = getItemViewType(position);
            if (viewType == LIST_ITEM) {

                Album albumModel = mDataSet.get(position);
                ListItemViewHolder viewHolder = (ListItemViewHolder) holder;
                viewHolder.tvSongTitle.setText(albumModel.getTitle());
                viewHolder.tvArtistsName.setText(getAlbumText(albumModel));

                // The cover Uri is built from the first song's album id, so the album needs at
                // least one song.
                long albumId = albumModel.songs.get(0).albumId;
                // The placeholder shows until the cover loads; RESOURCE caches the decoded image
                // on disk, not the original data.
                Glide.with(mContext)
                        .load(MusicUtil.getMediaStoreAlbumCoverUri(albumId))
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.ic_place_holder)
                        )
                        .into(viewHolder.ivSongAlbum);

                // The more button shows FolderOptionFragment for this album's songs, using
                // MainActivity's fragment manager.
                viewHolder.ivMore.setOnClickListener(v -> FolderOptionFragment.newInstance(albumModel.songs).show(((MainActivity) mContext).getSupportFragmentManager(), null));

                // Both branches set the visibility, so a recycled row never keeps the check mark
                // of the album it showed before.
                if (albumModel.isSelected()) {
                    viewHolder.relCheck.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.relCheck.setVisibility(View.GONE);
                }


                // The listener is checked when the click happens, so a listener set after binding
                // still works. The pair carries the cover view and the same transition name the
                // holder constructor set, for a shared element transition.
                viewHolder.itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        @SuppressWarnings("unchecked") final Pair<View, String> viewPair =
                                Pair.create(viewHolder.ivSongAlbum,
                                        mContext.getResources().getString(R.string.transition_album_art));
                        itemClickListener.onItemClicked(position, viewPair);
                    }
                });
                // Returning false leaves long presses unconsumed; itemLongClickListener is not
                // called here.
                viewHolder.itemView.setOnLongClickListener(v -> false);

            }

            // Same steps as the list branch, applied to the grid holder's fields; only one branch
            // can match a given viewType.
            if (viewType == GRID_ITEM) {

                Album albumModel = mDataSet.get(position);
                GridItemViewHolder viewHolder = (GridItemViewHolder) holder;
                viewHolder.tvAlbumTitle.setText(albumModel.getTitle());
                viewHolder.tvTotalSong.setText(getAlbumText(albumModel));

                long albumId = albumModel.songs.get(0).albumId;

                Glide.with(mContext)
                        .load(MusicUtil.getMediaStoreAlbumCoverUri(albumId))
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.ic_place_holder)
                        )
                        .into(viewHolder.ivAlbum);

                viewHolder.ivMore.setOnClickListener(v -> FolderOptionFragment.newInstance(albumModel.songs).show(((MainActivity) mContext).getSupportFragmentManager(), null));

                if (albumModel.isSelected()) {
                    viewHolder.relCheck.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.relCheck.setVisibility(View.GONE);
                }

                viewHolder.itemView.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        @SuppressWarnings("unchecked") final Pair<View, String> viewPair =
                                Pair.create(viewHolder.ivAlbum,
                                        mContext.getResources().getString(R.string.transition_album_art));
                        itemClickListener.onItemClicked(position, viewPair);
                    }
                });
                viewHolder.itemView.setOnLongClickListener(v -> false);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows before setmDataSet runs.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the album's own id, which RecyclerView uses as a stable id when stable ids are
        // enabled.
        return mDataSet.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets OTHER_TYPE whatever isGrid is, and onBindViewHolder binds nothing for
        // it.
        if (mDataSet.get(position) == null) {
            return OTHER_TYPE;
        } else if (isGrid) {
            return GRID_ITEM;
        } else {
            return LIST_ITEM;
        }
    }


    @NonNull
    @Override
    public String getSectionName(int pos) {
        // FastScrollRecyclerView shows this label in its popup while the scrollbar is dragged;
        // MusicUtil derives it from the album title.
        return MusicUtil.getSectionName(mDataSet.get(pos).getTitle());
    }


    /**
     * An inner class, so the constructor can read the adapter's mContext for the transition name
     * string.
     */
    public class GridItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relCheck)
        FrameLayout relCheck;

        @BindView(R.id.ivAlbum)
        AppCompatImageView ivAlbum;

        @BindView(R.id.tvAlbumTitle)
        AppCompatTextView tvAlbumTitle;

        @BindView(R.id.tvTotalSong)
        AppCompatTextView tvTotalSong;

        @BindView(R.id.ivMore)
        AppCompatImageView ivMore;

        public GridItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields below from itemView by their ids.
            ButterKnife.bind(this, itemView);
            // setTransitionName exists only from Lollipop on, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (ivAlbum != null) {
                    ivAlbum.setTransitionName(mContext.getResources().getString(R.string.transition_album_art));
                }
            }
        }
    }


    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relRoot)
        RelativeLayout relRoot;

        @BindView(R.id.relCheck)
        RelativeLayout relCheck;

        @BindView(R.id.ivSongAlbum)
        AppCompatImageView ivSongAlbum;

        @BindView(R.id.ivMore)
        AppCompatImageView ivMore;

        @BindView(R.id.tvSongTitle)
        AppCompatTextView tvSongTitle;

        @BindView(R.id.tvArtistsName)
        AppCompatTextView tvArtistsName;

        /**
         * Mirrors the grid holder: it binds the fields, then tags the cover view with the shared
         * album-art transition name.
         */
        public ListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (ivSongAlbum != null) {
                    ivSongAlbum.setTransitionName(mContext.getResources().getString(R.string.transition_album_art));
                }
            }
        }
    }

    /**
     * Joins the album's artist name with a song-count string for songs.size() songs; MusicUtil
     * decides the exact format.
     */
    protected String getAlbumText(final Album album) {
        return MusicUtil.buildInfoString(
                album.getArtistName(),
                MusicUtil.getSongCountString(mContext, album.songs.size())
        );
    }

    /**
     * May be called before or after binding, because row clicks read this field at click time.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}
