/*
 * Runs a live search of songs, albums, artists and videos as the user types into the search box.
 * Each edit restarts loader 0 with the current text stored under QUERY in a Bundle. SearchLoader
 * then builds, off the main thread, one flat list in which each group with matches is its header
 * string followed by its items, in the order songs, albums, artists, videos. onLoadFinished hands
 * that list to the adapter, and onLoaderReset clears it. Album and artist names are matched in
 * memory without regard to case, while videos are matched by a MediaStore query on display name.
 */
package com.hd.video.videoplayer.playit.activity

import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hd.video.videoplayer.playit.R
import com.hd.video.videoplayer.playit.musicplayer.loaders.AlbumLoader
import com.hd.video.videoplayer.playit.musicplayer.loaders.ArtistLoader
import com.hd.video.videoplayer.playit.musicplayer.loaders.SongLoader
import com.hd.video.videoplayer.playit.musicplayer.util.WrappedAsyncTaskLoader
import com.jiajunhui.xapp.medialoader.bean.VideoItem

/**
 * Searches songs, albums, artists and videos as the query changes. Each group with matches is
 * listed under its header string.
 */
class SearchActivity : AppCompatActivity(), LoaderManager.LoaderCallbacks<List<Any>> {
    /**
     * Starts empty and is replaced as a whole each time a load finishes, so stale rows never mix
     * with new ones.
     */
    private val adapter = SearchAdapter(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        val recyclerView = findViewById<RecyclerView>(R.id.rvSearch)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Every edit counts, including one that clears the box; an empty query gives an empty
        // list, which clears the results.
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // A restart drops the result of the search still running for the older query.
                val args = Bundle()
                args.putString(QUERY, s.toString())
                // Id 0 is the only loader, so restarting it replaces the previous search, and its
                // callbacks come back to this activity.
                LoaderManager.getInstance(this@SearchActivity).restartLoader(0, args, this@SearchActivity)
            }
        })
    }

    /**
     * Assumes args carry QUERY, as afterTextChanged always sets it; if either value were null, the
     * !! would throw a NullPointerException.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<Any>> =
        SearchLoader(this, args!!.getString(QUERY)!!)

    override fun onLoadFinished(loader: Loader<List<Any>>, data: List<Any>) {
        adapter.setmDataSet(data)
    }

    override fun onLoaderReset(loader: Loader<List<Any>>) {
        adapter.setmDataSet(emptyList())
    }

    private class SearchLoader(context: Context, private val query: String) :
        WrappedAsyncTaskLoader<List<Any>>(context) {
        /**
         * For example, a query matching two songs, no album and one artist gives [songs header,
         * s1, s2, artists header, a1].
         */
        override fun loadInBackground(): List<Any> {
            val results = ArrayList<Any>()
            // Returns before any MediaStore work, so clearing the box costs nothing.
            if (query.isEmpty()) return results
            addGroup(results, R.string.songs, SongLoader.searchSongs(context, query))
            addGroup(results, R.string.albums,
                AlbumLoader.getAllAlbums(context).filter { it.title.contains(query, true) })
            addGroup(results, R.string.artists,
                ArtistLoader.getAllArtists(context).filter { it.name.contains(query, true) })
            addGroup(results, R.string.videos, searchVideos())
            return results
        }

        /**
         * Adds a group's header only when the group has items, so a header is never followed by
         * nothing.
         */
        private fun addGroup(results: MutableList<Any>, header: Int, items: List<Any>) {
            if (items.isEmpty()) return
            results.add(context.getString(header))
            results.addAll(items)
        }

        private fun searchVideos(): List<VideoItem> {
            val videos = ArrayList<VideoItem>()
            // A null cursor adds no videos; use closes the cursor even if reading throws.
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DATE_MODIFIED
                ),
                MediaStore.Video.Media.DISPLAY_NAME + " LIKE ?", arrayOf("%$query%"),
                MediaStore.Video.Media.DISPLAY_NAME
            )?.use { cursor ->
                // date_modified is in seconds, as FileUtil.getVideoDateAndSize reads it.
                while (cursor.moveToNext()) {
                    // Columns are read by their place in the projection: 0 path, 1 name, 2
                    // duration, 3 size, 4 modified time. Reordering the projection means changing
                    // these indexes.
                    videos.add(VideoItem(cursor.getString(0), cursor.getString(1),
                        cursor.getLong(2), cursor.getLong(3), cursor.getLong(4)))
                }
            }
            return videos
        }
    }

    companion object {
        /**
         * The key that carries the query from afterTextChanged to onCreateLoader.
         */
        private const val QUERY = "query"
    }
}
