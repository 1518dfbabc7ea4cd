/*
 * Renders a mixed search-result list in a RecyclerView. Each entry's runtime type (Album, Artist,
 * Song, VideoItem, or anything else as a header) picks a view type. The view type picks the row
 * layout and holder. A click navigates to an album or artist, plays a song, or opens the video
 * player. Albums, artists and songs share one holder with overloaded bindView methods, while
 * videos and headers each have their own. The whole list is replaced through setmDataSet.
 */
package com.hd.video.videoplayer.playit.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.hd.video.videoplayer.playit.R
import com.hd.video.videoplayer.playit.musicplayer.models.Album
import com.hd.video.videoplayer.playit.musicplayer.models.Artist
import com.hd.video.videoplayer.playit.musicplayer.models.Song
import com.hd.video.videoplayer.playit.musicplayer.util.MusicPlayerRemote
import com.hd.video.videoplayer.playit.musicplayer.util.NavigationUtil
import com.hd.video.videoplayer.playit.videoplayer.activitys.VideoPlayActivity
import com.hd.video.videoplayer.playit.videoplayer.utils.FileUtil
import com.jiajunhui.xapp.medialoader.bean.VideoItem
import java.io.File
import java.io.Serializable

class SearchAdapter(var dataSet: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes. HEADER is also the fallback for any item that is none of the four model
     * types, and such items must be Strings because onBindViewHolder casts them.
     */
    private val HEADER: Int = 0
    private val ALBUM: Int = 1
    private val ARTIST: Int = 2
    private val SONG: Int = 3
    private val VIDEO: Int = 4

    fun setmDataSet(dataSet: List<Any>) {
        this.dataSet = dataSet
        // Redraws every row, because no per-item differences are computed.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a Song gives 3 and a String gives 0.
        return when (dataSet.get(position)) {
            is Album -> ALBUM
            is Artist -> ARTIST
            is Song -> SONG
            is VideoItem -> VIDEO
            else -> HEADER
        }
    }

    /**
     * Album, Artist and Song rows all use item_list with the plain ViewHolder; only HEADER and
     * VIDEO get their own layouts.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER) {
            return HeaderViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.sub_header, viewGroup, false)
            )
        }
        return if (viewType == VIDEO) {
            VideoViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.row_video_list, viewGroup, false)
            )
        } else ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_list, viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        Log.e("TAG", "onBindViewHolder: " + position + "========= " + dataSet.get(position).toString())
        Log.e(
            "TAG",
            "onBindViewHolder: $position ??? ${getItemViewType(position)}"
        )
        // Each cast depends on the holder having been created by onCreateViewHolder for this same
        // view type.
        when (getItemViewType(position)) {
            ALBUM -> {
                (viewHolder as ViewHolder).bindView(dataSet.get(position) as Album)
            }
            ARTIST -> {
                (viewHolder as ViewHolder).bindView(dataSet.get(position) as Artist)
            }
            SONG -> {
                (viewHolder as ViewHolder).bindView(dataSet.get(position) as Song)
            }
            VIDEO -> {
                (viewHolder as VideoViewHolder).bindView(dataSet.get(position) as VideoItem)
            }
            HEADER -> {
                (viewHolder as HeaderViewHolder).bindView(dataSet.get(position) as String)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Read once per holder; it is reused for every item the holder later shows.
         */
        val context: Context = itemView.context

        fun bindView(album: Album) {
            // The row text is the album's title. A click opens the album by id, with a
            // shared-element transition on the art view.
            itemView.findViewById<AppCompatTextView>(R.id.tvSongTitle).text = album.title
            itemView.setOnClickListener {
                NavigationUtil.goToAlbum(
                    context,
                    album.id,
                    Pair.create(
                        itemView.findViewById<ShapeableImageView>(R.id.ivSongAlbum),
                        context.resources.getString(R.string.transition_album_art)
                    )
                )
            }
        }

        /**
         * Works like the album binding, but opens the artist by id with the artist-image
         * transition name.
         */
        fun bindView(artist: Artist) {
            itemView.findViewById<AppCompatTextView>(R.id.tvSongTitle).text = artist.name
            itemView.setOnClickListener {
                NavigationUtil.goToArtist(
                    context,
                    artist.id,
                    Pair.create(
                        itemView.findViewById<ShapeableImageView>(R.id.ivSongAlbum),
                        context.resources.getString(R.string.transition_artist_image)
                    )
                )
            }
        }

        /**
         * Only the title is set. No bindView here loads an image into the art view.
         */
        fun bindView(song: Song) {
            itemView.findViewById<AppCompatTextView>(R.id.tvSongTitle).text = song.title
            itemView.setOnClickListener {
                // Opens a queue that holds only this song, starting at position 0.
                MusicPlayerRemote.openQueue(mutableListOf(song), 0, true)
            }
        }
    }

    class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bindView(title: String) {
            Log.e("TAG", "bindView:title=== $title")
            // Shows the header string as given.
            itemView.findViewById<TextView>(R.id.title).text = title
        }
    }


    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(video: VideoItem) {
            val context: Context = itemView.context
            // Both Glide requests target the same ImageView. Starting the second one clears the
            // first, so the listener-backed load is the one that sets the thumbnail.
            Glide.with(context).asBitmap().load(Uri.fromFile(File(video.path)))
                .into(itemView.findViewById<ImageView>(R.id.thumb))
            Glide.with(context).load(video.path).listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the placeholder is set as the background. Returning false leaves
                    // Glide's own failure handling on the target in place.
                    itemView.findViewById<ImageView>(R.id.thumb)
                        .setBackgroundResource(R.drawable.ic_plachholder)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide put the loaded drawable into the view as usual.
                    return false
                }
            }).into(itemView.findViewById<ImageView>(R.id.thumb))
            itemView.findViewById<TextView>(R.id.name).text = video.displayName
            itemView.findViewById<TextView>(R.id.txt_directory).text =
                "" + File(video.path).parentFile.name
            itemView.findViewById<TextView>(R.id.duration).text = FileUtil.getDuration(video.duration)
            itemView.findViewById<TextView>(R.id.txt_sizeDuration).text =
                FileUtil.getVideoDateAndSize(video.modified, video.size)
            itemView.setOnClickListener {
                // The player gets a one-item list with index 0, so only this video is queued.
                // FolderId is empty and fromWindow is false.
                val list: MutableList<VideoItem> = ArrayList<VideoItem>()
                list.add(video)
                val intent: Intent =
                    Intent(context, VideoPlayActivity::class.java)
                // ArrayList is Serializable, so the list can travel as a Serializable extra.
                intent.putExtra("VideoList", list as Serializable)
                intent.putExtra("videoIndex", 0)
                intent.putExtra("FolderId", "")
                intent.putExtra("fromWindow", false)
                context.startActivity(intent)
            }
        }
    }
}
