package com.hd.video.videoplayer.playit.videoplayer.utils

object FileUtil {
    @JvmStatic
    fun getDuration(millis: Long): String = "" // SKELETON

    @JvmStatic
    fun getVideoDateAndSize(modified: Long, size: Long): String = "" // SKELETON
}
