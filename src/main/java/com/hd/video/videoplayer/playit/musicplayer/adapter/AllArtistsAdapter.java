/*
 * Feeds a fast-scroll RecyclerView with artists, drawn as list rows or grid tiles according to the
 * isGrid flag fixed in the constructor. getItemViewType picks 0 for a list row, 1 for a grid tile
 * and 2 for a null entry. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills in the name, the info text, a Glide-loaded cover, the selection mark and the click
 * handlers. The artist list is shared state set through setmDataSet, and it must be set before the
 * RecyclerView asks for the item count. Item clicks go out through itemClickListener, and the more
 * button opens a FolderOptionFragment on the artist's songs.
 */
package com.hd.video.videoplayer.playit.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.hd.video.videoplayer.playit.musicplayer.models.Artist;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicUtil;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AllArtistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        FastScrollRecyclerView.SectionedAdapter {

    /**
     * Used for inflation, Glide and string lookup, and cast to MainActivity inside the more-button
     * handler to reach its fragment manager.
     */
    private Context mContext;
    private List<Artist> mDataSet;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * Set only in the constructor, so one adapter instance always yields either list rows or grid
     * tiles, never both.
     */
    private boolean isGrid;

    public AllArtistsAdapter(Context context, boolean isGrid) {
        this.isGrid = isGrid;
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference and redraws every item, so later edits to that list
     * appear only after another notify.
     */
    public void setmDataSet(List<Artist> mDataSet) {
        this.mDataSet = mDataSet;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType: 0 inflates item_list, 1 inflates item_grid, and any
        // other value falls through to the blank view.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_list, viewGroup, false);
            return new ListItemViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid, viewGroup, false);
            return new GridItemViewHolder(view);
        }
        // A null entry (type 2) gets an empty row, which onBindViewHolder leaves blank.
        return new RecyclerView.ViewHolder(new View(mContext)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is printed and swallowed, so a failing row stays
        // partly bound instead of crashing the list.
        try {
            // Type 2, a null entry, matches no case, so its blank view gets nothing bound.
            switch (getItemViewType(position)) {
                case 0:
                    Artist artist = mDataSet.get(position);
                    ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
                    listItemViewHolder.tvSongTitle.setText(artist.getName());
                    listItemViewHolder.tvArtistsName.setText(MusicUtil.getArtistInfoString(mContext, artist));
                    // The cover comes from the artist's first song; an artist with no songs loads
                    // none, so the row shows the placeholder and the bind goes on.
                    long albumId = artist.getSongs().isEmpty() ? -1 : artist.getSongs().get(0).albumId;
                    // DiskCacheStrategy.RESOURCE stores the decoded, transformed cover on disk
                    // rather than the source data, so a repeat bind can reuse it.
                    Glide.with(mContext)
                            .load(albumId == -1 ? null : MusicUtil.getMediaStoreAlbumCoverUri(albumId))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_place_holder))
                            .into(listItemViewHolder.ivSongAlbum);
                    // The lambda captures this artist, so each bind replaces the listener a
                    // recycled holder carried for its previous artist.
                    listItemViewHolder.ivMore.setOnClickListener(v -> FolderOptionFragment.newInstance(artist.getSongs()).show(((MainActivity) mContext).getSupportFragmentManager(), null));
                    // Set in both branches on every bind, because a recycled holder may still show
                    // the previous item's check overlay.
                    if (artist.isSelected()) {
                        listItemViewHolder.relCheck.setVisibility(View.VISIBLE);
                    } else {
                        listItemViewHolder.relCheck.setVisibility(View.GONE);
                    }
                    // Reports the position captured at bind time and a one-element array pairing
                    // the cover view with the transition_album_art name for a shared-element
                    // transition; with no listener set, a click does nothing.
                    holder.itemView.setOnClickListener(view -> {
                        if (itemClickListener != null) {
                            Pair<View, String>[] p = new Pair[1];
                            p[0] = Pair.create(listItemViewHolder.ivSongAlbum, mContext.getResources().getString(R.string.transition_album_art));
                            itemClickListener.onItemClicked(position, p);
                        }
                    });
                    // Returning false leaves the long press unconsumed by this view.
                    holder.itemView.setOnLongClickListener(view -> false);
                    break;

                case 1:
                    // Same steps as the list case, applied to the grid tile's views.
                    Artist artistGrid = mDataSet.get(position);
                    GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) holder;
                    gridItemViewHolder.tvAlbumTitle.setText(artistGrid.getName());
                    gridItemViewHolder.tvTotalSong.setText(MusicUtil.getArtistInfoString(mContext,artistGrid));
                    // As in the list case, an artist with no songs gets the placeholder.
                    long gridAlbumId = artistGrid.getSongs().isEmpty() ? -1 : artistGrid.getSongs().get(0).albumId;
                    Glide.with(mContext)
                            .load(gridAlbumId == -1 ? null : MusicUtil.getMediaStoreAlbumCoverUri(gridAlbumId))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_place_holder))
                            .into(gridItemViewHolder.ivAlbum);
                    gridItemViewHolder.ivMore.setOnClickListener(v -> FolderOptionFragment.newInstance(artistGrid.getSongs()).show(((MainActivity) mContext).getSupportFragmentManager(), null));
                    if (artistGrid.isSelected()) {
                        gridItemViewHolder.relCheck.setVisibility(View.VISIBLE);
                    } else {
                        gridItemViewHolder.relCheck.setVisibility(View.GONE);
                    }
                    holder.itemView.setOnClickListener(view -> {
                        if (itemClickListener != null) {
                            Pair<View, String>[] p = new Pair[1];
                            p[0] = Pair.create(gridItemViewHolder.ivAlbum, mContext.getResources().getString(R.string.transition_album_art));
                            itemClickListener.onItemClicked(position, p);
                        }
                    });
                    holder.itemView.setOnLongClickListener(view -> {
                        return false;
                    });

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires setmDataSet to have been called first, because mDataSet starts out null.
     */
    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public long getItemId(int i) {
        // Uses the artist's own id as the item id.
        return mDataSet.get(i).getId();
    }

    /**
     * The null check runs before the layout check, so a null entry gives 2 in either mode; for
     * example, with isGrid true a non-null artist gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDataSet.get(position) == null) {
            return 2;
        } else {
            if (isGrid) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public String getSectionName(int position) {
        // Supplies the fast-scroll bubble label, which MusicUtil derives from the artist's name.
        return MusicUtil.getSectionName(mDataSet.get(position).getName());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        // May stay unset; clicks are then ignored by the check in onBindViewHolder.
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Holds one list row's views; relCheck is the selection overlay toggled on every bind.
     */
    public static class ListItemViewHolder extends RecyclerView.ViewHolder {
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

        public ListItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; the Unbinder it returns is not kept, so
            // these fields are never cleared here.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds one grid tile's views; its relCheck is a FrameLayout, unlike the list row's
     * RelativeLayout, and item_grid must match.
     */
    public static class GridItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.frameMain)
        FrameLayout frameMain;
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

        public GridItemViewHolder(View itemView) {
            super(itemView);
            // Binds the six annotated fields from the inflated tile; the returned Unbinder is not
            // stored.
            ButterKnife.bind(this, itemView);
        }
    }
}
