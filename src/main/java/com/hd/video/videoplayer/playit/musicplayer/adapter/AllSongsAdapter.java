/*
 * Shows songs either all as item_list rows or all as item_grid cells, as the constructor fixes.
 * getItemViewType returns the same type for every position, so onCreateViewHolder builds one
 * holder kind throughout. onBindViewHolder writes the title and artist, loads the album cover with
 * Glide, and shows the check overlay from the Song's own selection flag. It also wires the more
 * button to an options sheet for that one song. Taps and long presses pass the holder's current
 * adapter position to the listeners. Until setmDataSet is called, the list is null and the adapter
 * shows no items.
 */
package com.hd.video.videoplayer.playit.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.fragments.FolderOptionFragment;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemClickListener;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemLongClickListener;
import com.hd.video.videoplayer.playit.musicplayer.models.Song;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicUtil;

import java.util.Collections;
import java.util.List;

/**
 * Songs of a detail screen, as rows or as grid cells. Selection is read from each Song; taps and
 * long presses go to the screen's listeners.
 */
public class AllSongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;

    private final Context mContext;
    /**
     * Fixed for the adapter's life; switching between list and grid needs a new adapter.
     */
    private final boolean isGrid;
    private List<Song> mDataSet;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public AllSongsAdapter(Context context, boolean isGrid) {
        this.mContext = context;
        this.isGrid = isGrid;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    public void setmDataSet(List<Song> dataSet) {
        this.mDataSet = dataSet;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType, so the holder kind always matches isGrid.
        if (viewType == GRID_ITEM) {
            return new GridItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid, parent, false));
        }
        return new ListItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // mDataSet is non-null here, since getItemCount returns 0 while it is null.
        Song song = mDataSet.get(position);
        View cover;
        View check;
        View more;
        // The grid cell shows the song title and artist in views whose ids name album fields.
        if (holder instanceof GridItemViewHolder) {
            GridItemViewHolder viewHolder = (GridItemViewHolder) holder;
            viewHolder.tvAlbumTitle.setText(song.title);
            viewHolder.tvTotalSong.setText(song.artistName);
            cover = viewHolder.ivAlbum;
            check = viewHolder.relCheck;
            more = viewHolder.ivMore;
        } else {
            ListItemViewHolder viewHolder = (ListItemViewHolder) holder;
            viewHolder.tvSongTitle.setText(song.title);
            viewHolder.tvArtistsName.setText(song.artistName);
            cover = viewHolder.ivSongAlbum;
            check = viewHolder.relCheck;
            more = viewHolder.ivMore;
        }
        // The cover is read from the MediaStore album art for song.albumId, and the placeholder
        // shows while it loads.
        Glide.with(mContext)
                .load(MusicUtil.getMediaStoreAlbumCoverUri(song.albumId))
                .apply(new RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into((AppCompatImageView) cover);
        // Set to VISIBLE or GONE on every bind because holders are recycled, so a check can't
        // carry over to another song.
        check.setVisibility(song.isSelected() ? View.VISIBLE : View.GONE);
        // Casts mContext to AppCompatActivity, so the constructor's context must be one, or
        // tapping more throws ClassCastException.
        more.setOnClickListener(v -> FolderOptionFragment.newInstance(Collections.singletonList(song))
                .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "FOLDER_OPTION"));
        // Listeners are set again on every bind so they capture this song's cover view.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Pairs the cover view with the album-art transition name so the listener can run
                // a shared-element transition.
                @SuppressWarnings("unchecked") Pair<View, String> viewPair =
                        Pair.create(cover, mContext.getResources().getString(R.string.transition_album_art));
                // The position is read when the tap happens, not at bind time; it can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                itemClickListener.onItemClicked(holder.getAdapterPosition(), viewPair);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClicked(holder.getAdapterPosition());
            }
            // Returns true even without a listener, which consumes the long press so no click
            // follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isGrid ? GRID_ITEM : LIST_ITEM;
    }

    /**
     * Its fields are filled by the ButterKnife binding that ButterKnife.bind finds for this class.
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
            ButterKnife.bind(this, itemView);
        }
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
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

        public ListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
