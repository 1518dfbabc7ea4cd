/*
 * Feeds a fast-scroll RecyclerView with genres, drawn as list rows or grid tiles according to the
 * isGrid flag given at construction. getItemViewType chooses 0 for a list row, 1 for a grid tile
 * and 2 for a null entry. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * sets the genre name, a song-count string, a Glide-loaded cover, the selection mark and the click
 * handlers. The genre list, set through setmDataSet, is shared by every callback and must be set
 * before the RecyclerView asks for the count. Clicks go out through itemClickListener, and the
 * more button opens a FolderOptionFragment on the genre's songs.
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
import com.hd.video.videoplayer.playit.musicplayer.models.Genre;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicUtil;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AllGenresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {

    /**
     * Used for inflation, Glide and resources, and cast to MainActivity in the more-button handler
     * to reach its fragment manager.
     */
    private Context mContext;
    private List<Genre> mDataSet;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * Fixed at construction, so an instance never mixes list rows and grid tiles.
     */
    private boolean isGrid;

    public AllGenresAdapter(Context context, boolean isGrid) {
        this.isGrid = isGrid;
        mContext = context;
    }

    public void setmDataSet(List<Genre> mDataSet) {
        // Stores the caller's list itself and redraws every item; later edits to that list need
        // another notify to show.
        this.mDataSet = mDataSet;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType 0 inflates item_list, 1 inflates item_grid, and any other value gets the blank
        // view.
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
        // Exceptions thrown while binding are printed and swallowed, so a failing row is left
        // partly bound instead of crashing.
        try {
            // A null entry has type 2, matches no case, and is left blank.
            switch (getItemViewType(position)) {
                case 0:
                    Genre genre = mDataSet.get(position);
                    ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
                    listItemViewHolder.tvSongTitle.setText(genre.name);
                    // The count comes from the genre's songCount field rather than from the size
                    // of its songs list.
                    listItemViewHolder.tvArtistsName.setText(MusicUtil.getSongCountString(mContext, genre.songCount));
                    // The cover comes from the first song's album; a genre with no songs loads
                    // none, so the row shows the placeholder and the bind goes on.
                    long albumId = genre.songs.isEmpty() ? -1 : genre.songs.get(0).albumId;
                    // RESOURCE caching keeps the decoded, transformed cover on disk for reuse on
                    // later binds.
                    Glide.with(mContext)
                            .load(albumId == -1 ? null : MusicUtil.getMediaStoreAlbumCoverUri(albumId))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_place_holder))
                            .into(listItemViewHolder.ivSongAlbum);
                    // Captures this genre's songs, replacing any listener left on a recycled
                    // holder.
                    listItemViewHolder.ivMore.setOnClickListener(v -> FolderOptionFragment.newInstance(genre.songs).show(((MainActivity) mContext).getSupportFragmentManager(), null));
                    // Both branches set the overlay, because a recycled holder may still show the
                    // previous genre's check mark.
                    if (genre.isSelected()) {
                        listItemViewHolder.relCheck.setVisibility(View.VISIBLE);
                    } else {
                        listItemViewHolder.relCheck.setVisibility(View.GONE);
                    }
                    // Passes the bind-time position and a one-element array pairing the cover view
                    // with the transition_album_art name; with no listener set, the click is
                    // ignored.
                    holder.itemView.setOnClickListener(view -> {
                        if (itemClickListener != null) {
                            Pair<View, String>[] p = new Pair[1];
                            p[0] = Pair.create(listItemViewHolder.ivSongAlbum, mContext.getResources().getString(R.string.transition_album_art));
                            itemClickListener.onItemClicked(position, p);
                        }
                    });
                    // Returning false leaves long presses unconsumed.
                    holder.itemView.setOnLongClickListener(view -> {
                        return false;
                    });
                    break;

                case 1:
                    // Same steps as the list case, applied to the grid tile's views.
                    Genre genreGrid = mDataSet.get(position);
                    GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) holder;
                    gridItemViewHolder.tvAlbumTitle.setText(genreGrid.name);
                    gridItemViewHolder.tvTotalSong.setText(MusicUtil.getSongCountString(mContext,genreGrid.songCount));
                    // As in the list case, a genre with no songs gets the placeholder.
                    long gridAlbumId = genreGrid.songs.isEmpty() ? -1 : genreGrid.songs.get(0).albumId;
                    Glide.with(mContext)
                            .load(gridAlbumId == -1 ? null : MusicUtil.getMediaStoreAlbumCoverUri(gridAlbumId))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_place_holder))
                            .into(gridItemViewHolder.ivAlbum);
                    gridItemViewHolder.ivMore.setOnClickListener(v -> FolderOptionFragment.newInstance(genreGrid.songs).show(((MainActivity) mContext).getSupportFragmentManager(), null));
                    if (genreGrid.isSelected()) {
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

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    @Override
    public long getItemId(int i) {
        // Uses the genre's id field as the item id.
        return mDataSet.get(i).id;
    }

    @Override
    public int getItemViewType(int position) {
        // The null test comes first, so a null entry gives 2 in either mode; with isGrid false a
        // non-null genre gives 0.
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
        // Supplies the fast-scroll bubble label, which MusicUtil derives from the genre name.
        return MusicUtil.getSectionName(mDataSet.get(position).name);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        // May be left unset; the bind-time handlers then ignore clicks.
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Holds one list row's views; relCheck is the selection overlay shown for selected genres.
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
            // Binds the annotated fields from itemView; the returned Unbinder is not stored.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds one grid tile's five views; its relCheck is a FrameLayout, matching the grid binding
     * class.
     */
    public static class GridItemViewHolder extends RecyclerView.ViewHolder {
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
            // Binds the five annotated fields from the inflated tile; the returned Unbinder is not
            // kept.
            ButterKnife.bind(this, itemView);
        }
    }

}
