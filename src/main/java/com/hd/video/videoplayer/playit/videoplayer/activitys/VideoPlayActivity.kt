package com.hd.video.videoplayer.playit.videoplayer.activitys

import androidx.appcompat.app.AppCompatActivity

class VideoPlayActivity : AppCompatActivity() // SKELETON
