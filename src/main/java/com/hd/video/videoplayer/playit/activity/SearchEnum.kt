/*
 * Lists four search row kinds, whose ordinals 0 to 3 match the adapter's codes.
 */
package com.hd.video.videoplayer.playit.activity

enum class SearchEnum {
    HEADER,
    ALBUM,
    ARTIST,
    SONG
}
