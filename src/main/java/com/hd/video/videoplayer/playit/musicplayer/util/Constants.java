package com.hd.video.videoplayer.playit.musicplayer.util;

public final class Constants {
    /**
     * The endings of the audio files the folder browser lists.
     */
    public static final String[] fileExtensions = {".mp3", ".MP3", ".m4a", ".aac", ".wav", ".ogg", ".flac", ".amr", ".wma"};
}
