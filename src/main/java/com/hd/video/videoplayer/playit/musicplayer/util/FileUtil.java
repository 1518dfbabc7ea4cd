package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.Context;
import android.os.Environment;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.List;

public class FileUtil {
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath(); // SKELETON
    }

    public static int getIndex(String path, List<Song> songs) {
        return -1; // SKELETON
    }

    public static void sendFiles(Context context, List<Song> songs) {
        // SKELETON
    }
}
