package com.hd.video.videoplayer.playit.videoplayer.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtil {
    /**
     * A clock time: m:ss, or h:mm:ss from one hour on.
     */
    @JvmStatic
    fun getDuration(millis: Long): String {
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds / 60 % 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%d:%02d", m, s)
    }

    /**
     * For example "12 Dec 2026 | 1.5 MB". The modified time is in seconds, as MediaStore's
     * date_modified; sizes step by 1024.
     */
    @JvmStatic
    fun getVideoDateAndSize(modified: Long, size: Long): String {
        val date = SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date(modified * 1000))
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        val readable = if (unit == 0) "$size B" else String.format(Locale.US, "%.1f %s", value, units[unit])
        return "$date | $readable"
    }
}
