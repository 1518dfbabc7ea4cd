/*
 * Reads the list and index passed by the launching intent and titles the toolbar with the chosen
 * item's display name. It then plays that item's path in a VideoView with a MediaController
 * anchored to it.
 */
package com.hd.video.videoplayer.playit.videoplayer.activitys

import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.hd.video.videoplayer.playit.R
import com.jiajunhui.xapp.medialoader.bean.VideoItem

/**
 * Plays VideoList[videoIndex] with the platform's media controls. FolderId and fromWindow are
 * passed by callers but change nothing here.
 */
class VideoPlayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val videos = intent.getSerializableExtra("VideoList") as List<VideoItem>
        // With no index extra the first video plays; an index past the list's end throws.
        val video = videos[intent.getIntExtra("videoIndex", 0)]
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // setSupportActionBar just above must come first, or supportActionBar may be null here.
        supportActionBar!!.title = video.displayName
        val videoView = findViewById<VideoView>(R.id.videoView)
        val controller = MediaController(this)
        controller.setAnchorView(videoView)
        videoView.setMediaController(controller)
        videoView.setVideoPath(video.path)
        videoView.start()
    }
}
