/*
 * Shows a short Toast with the given message.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.Context;
import android.widget.Toast;

public final class AppUtils {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
