package com.hd.video.videoplayer.playit.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's one interstitial ad. It is requested when the instance is made and shown at the next
 * call once it has loaded; a shown ad is replaced by a new request.
 */
public class LoadAds {
    private static LoadAds instance;
    private final InterstitialAd interstitialAd;

    private LoadAds(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static LoadAds getInstance(Context context) {
        if (instance == null) instance = new LoadAds(context.getApplicationContext());
        return instance;
    }

    public void showInterstitialAds(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
