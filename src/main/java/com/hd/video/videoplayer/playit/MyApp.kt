/*
 * Sets up process-wide state at startup. It clears two equalizer ad flags, sets the default
 * download configuration and initialises the permission helper and the ads SDK. It also keeps the
 * base context in a static field.
 */
package com.hd.video.videoplayer.playit

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.hd.video.videoplayer.playit.musicplayer.util.PreferenceUtil
import com.hd.video.videoplayer.playit.permission.PermissionManager
import com.video.fetch2.Fetch
import com.video.fetch2.FetchConfiguration
import com.video.fetch2.HttpUrlConnectionDownloader
import com.video.fetch2core.Downloader

class MyApp : Application() {
    companion object {
        /**
         * Assigned in attachBaseContext, which runs before onCreate, so it holds the base context
         * rather than the Application itself; it stays null until then.
         */
        var mContext: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        // These run on every process start, so both flags begin each run as false no matter what
        // an earlier run stored.
        PreferenceUtil.getInstance(this).setEqualizerAdShown(false)
        PreferenceUtil.getInstance(this).setEqualizerAdShownFromSetting(false)
        // Allows at most three downloads at once, retries when the network comes back, and uses
        // the parallel HttpUrlConnection downloader.
        val build: FetchConfiguration =
            FetchConfiguration.Builder(this).enableRetryOnNetworkGain(true)
                .setDownloadConcurrentLimit(3).setHttpDownloader(
                    HttpUrlConnectionDownloader(
                        Downloader.FileDownloaderType.PARALLEL
                    )
                ).build()
        Fetch.setDefaultInstanceConfiguration(build)
        PermissionManager.init(this)
        MobileAds.initialize(
            this
        ) { }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        mContext = base
    }
}
