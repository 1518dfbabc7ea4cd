/*
 * A lazily created singleton that reads and writes a few settings: two equalizer-ad flags, the
 * folder grid size, and the album and song sort orders. Each setter writes asynchronously with
 * apply. Each getter falls back to a default when the key is unset: false, 1, or the MediaStore
 * default sort order.
 */
package com.hd.video.videoplayer.playit.musicplayer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.MediaStore;

/**
 * The app's settings, kept in its default SharedPreferences.
 */
public final class PreferenceUtil {
    private static final String EQUALIZER_AD_SHOWN = "equalizer_ad_shown";
    private static final String EQUALIZER_AD_SHOWN_FROM_SETTING = "equalizer_ad_shown_from_setting";
    private static final String FOLDER_GRID_SIZE = "folder_grid_size";
    private static final String ALBUM_SORT_ORDER = "album_sort_order";
    private static final String SONG_SORT_ORDER = "song_sort_order";

    private static PreferenceUtil sInstance;
    private final SharedPreferences mPreferences;

    private PreferenceUtil(Context context) {
        // packageName + "_preferences" is the file name Android uses for default
        // SharedPreferences. The application context keeps the singleton from holding an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance(Context context) {
        if (sInstance == null) {
            // Only the first caller's context is used; later contexts are ignored.
            sInstance = new PreferenceUtil(context);
        }
        return sInstance;
    }

    public boolean isEqualizerAdShown() {
        return mPreferences.getBoolean(EQUALIZER_AD_SHOWN, false);
    }

    public void setEqualizerAdShown(boolean shown) {
        mPreferences.edit().putBoolean(EQUALIZER_AD_SHOWN, shown).apply();
    }

    public boolean isEqualizerAdShownFromSetting() {
        return mPreferences.getBoolean(EQUALIZER_AD_SHOWN_FROM_SETTING, false);
    }

    public void setEqualizerAdShownFromSetting(boolean shown) {
        mPreferences.edit().putBoolean(EQUALIZER_AD_SHOWN_FROM_SETTING, shown).apply();
    }

    public int getFolderGridSize(Context context) {
        // 1 when no grid size has been saved.
        return mPreferences.getInt(FOLDER_GRID_SIZE, 1);
    }

    public void setFolderGridSize(int gridSize) {
        mPreferences.edit().putInt(FOLDER_GRID_SIZE, gridSize).apply();
    }

    public String getAlbumSortOrder() {
        // Falls back to MediaStore's album default order until a sort order is saved.
        return mPreferences.getString(ALBUM_SORT_ORDER, MediaStore.Audio.Albums.DEFAULT_SORT_ORDER);
    }

    public void setAlbumSortOrder(String sortOrder) {
        mPreferences.edit().putString(ALBUM_SORT_ORDER, sortOrder).apply();
    }

    public String getSongSortOrder() {
        return mPreferences.getString(SONG_SORT_ORDER, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }
}
