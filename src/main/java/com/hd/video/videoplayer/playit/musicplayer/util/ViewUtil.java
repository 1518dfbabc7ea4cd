/*
 * Tints a menu item's icon with a colour taken from the current theme.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

public final class ViewUtil {
    /**
     * Tints the item's icon with the theme's colour for that attribute.
     */
    public static void tintMenuIcon(Context context, MenuItem item, int attr) {
        if (item == null || item.getIcon() == null) return;
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // The colour is 0 when the theme lacks the attribute.
        int color = a.getColor(0, 0);
        a.recycle();
        // mutate keeps the tint from spreading to other users of the same drawable.
        Drawable icon = DrawableCompat.wrap(item.getIcon().mutate());
        DrawableCompat.setTint(icon, color);
        item.setIcon(icon);
    }
}
