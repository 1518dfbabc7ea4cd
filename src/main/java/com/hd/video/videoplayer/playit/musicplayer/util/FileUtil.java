/*
 * File helpers over Song lists: the external storage root, finding a song by its path, and sharing
 * songs with other apps.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.hd.video.videoplayer.playit.musicplayer.models.Song;

import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The index of the song stored at that path, or -1.
     */
    public static int getIndex(String path, List<Song> songs) {
        for (int i = 0; i < songs.size(); i++) {
            // Exact, case-sensitive comparison; the first match wins when paths repeat.
            if (songs.get(i).data.equals(path)) return i;
        }
        return -1;
    }

    public static void sendFiles(Context context, List<Song> songs) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Song song : songs) {
            // Songs are shared as content URIs built from their MediaStore ids rather than as file
            // paths.
            uris.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("audio/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
