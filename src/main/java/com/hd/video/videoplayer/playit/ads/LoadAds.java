package com.hd.video.videoplayer.playit.ads;

import android.app.Activity;
import android.content.Context;

public class LoadAds {
    private static LoadAds instance;

    public static LoadAds getInstance(Context context) {
        if (instance == null) instance = new LoadAds();
        return instance;
    }

    public void showInterstitialAds(Activity activity) {
        // SKELETON
    }
}
