/*
 * Shows playlists by name in item_list rows. The options button is hidden once per row, and the
 * name is set on each bind. A tap passes the bound position to the click listener. The list is
 * null and the item count is 0 until setmDataSet is called.
 */
package com.hd.video.videoplayer.playit.musicplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.video.videoplayer.playit.R;
import com.hd.video.videoplayer.playit.musicplayer.interfaces.ItemClickListener;
import com.hd.video.videoplayer.playit.musicplayer.models.Playlist;

import java.util.List;

/**
 * Shows playlists by name in item_list rows; a tap goes to the click listener.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<Playlist> mDataSet;
    private ItemClickListener itemClickListener;

    public PlaylistAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list rather than a copy, and redraws every row.
     */
    public void setmDataSet(List<Playlist> dataSet) {
        this.mDataSet = dataSet;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list, parent, false);
        // Hidden once when the row is created; binding never changes it, so it stays hidden after
        // recycling.
        view.findViewById(R.id.ivMore).setVisibility(View.GONE);
        // An anonymous holder with no fields, so the title view is found again with findViewById
        // on each bind.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tvSongTitle)).setText(mDataSet.get(position).name);
        // position is the one bound; setmDataSet redraws all rows, so it matches after the list is
        // replaced.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClicked(position);
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setmDataSet supplies a list.
        return mDataSet == null ? 0 : mDataSet.size();
    }
}
