/*
 * Binds a list of Folder entries to rows, where an entry may be a directory or an audio file. For
 * each entry, onBindViewHolder checks the file system to tell which it is. That check picks the
 * icon and what the more button does: a directory opens through NavigationUtil, while a file
 * becomes a Song via MusicUtil.getSongData and is shown in the options sheet. Taps and long
 * presses pass the position as it was when the row was bound.
 */
package com.hd.video.videoplayer.playit.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.video.videoplayer.playit.MainActivity;
import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.fragments.FolderOptionFragment;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemClickListener;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemLongClickListener;
import com.hd.video.videoplayer.playit.musicplayer.models.Folder;
import com.hd.video.videoplayer.playit.musicplayer.util.MusicUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.NavigationUtil;
import com.hd.video.videoplayer.playit.musicplayer.util.PreferenceUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Shows the folders and audio files of one directory as item_list rows or item_grid cells, fixed
 * by the constructor.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Also read by ViewHolder to pick view ids, since the two layouts name their views
     * differently.
     */
    private final boolean isGrid;
    private List<Folder> mDataSet;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public FolderAdapter(Context context, boolean isGrid) {
        this.mContext = context;
        this.isGrid = isGrid;
    }

    /**
     * Keeps the caller's list itself and redraws every entry.
     */
    public void setFolderList(List<Folder> dataSet) {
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
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout for every row, chosen by isGrid.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(isGrid ? R.layout.item_grid : R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Folder folder = mDataSet.get(position);
        // Checked on the main thread at each bind; a path that doesn't exist counts as not a
        // directory, so it gets the placeholder icon and the file branch.
        boolean isDirectory = new File(folder.getFolderPath()).isDirectory();
        holder.tvName.setText(folder.getFolderName());
        holder.tvSongCount.setText(MusicUtil.getSongCountString(mContext, folder.getSongCount()));
        holder.ivIcon.setImageResource(isDirectory ? R.drawable.ic_folder : R.drawable.ic_place_holder);
        holder.relCheck.setVisibility(folder.isSelected() ? View.VISIBLE : View.GONE);
        holder.ivMore.setOnClickListener(v -> {
            if (isDirectory) {
                NavigationUtil.goToFolder(mContext, folder);
            } else {
                // The song is built with the user's current song sort order. mContext is cast to
                // MainActivity, so this adapter's more button works only when it was created with
                // that activity.
                FolderOptionFragment.newInstance(Collections.singletonList(MusicUtil.getSongData(PreferenceUtil.getInstance(mContext).getSongSortOrder(), mContext, folder.getFolderPath())))
                        .show(((MainActivity) mContext).getSupportFragmentManager(), null);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // position is captured at bind time; setFolderList redraws all rows, so it stays in
            // step after the list is replaced.
            if (itemClickListener != null) itemClickListener.onItemClicked(position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) itemLongClickListener.onItemLongClicked(position);
            // Returns true either way, so a long press never also counts as a tap.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setFolderList supplies a list.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Looks up the same four roles in either layout; relCheck is a RelativeLayout in item_list and
     * a FrameLayout in item_grid.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvSongCount;
        final ImageView ivIcon, ivMore;
        final View relCheck;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // For example, the name goes to tvAlbumTitle in item_grid and to tvSongTitle in
            // item_list.
            tvName = itemView.findViewById(isGrid ? R.id.tvAlbumTitle : R.id.tvSongTitle);
            tvSongCount = itemView.findViewById(isGrid ? R.id.tvTotalSong : R.id.tvArtistsName);
            ivIcon = itemView.findViewById(isGrid ? R.id.ivAlbum : R.id.ivSongAlbum);
            // ivMore and relCheck have the same ids in both layouts.
            ivMore = itemView.findViewById(R.id.ivMore);
            relCheck = itemView.findViewById(R.id.relCheck);
        }
    }
}
