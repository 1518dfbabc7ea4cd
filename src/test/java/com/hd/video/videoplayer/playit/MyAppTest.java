/*
 * Checks that running MyApp.onCreate again resets both equalizer-ad flags in PreferenceUtil. It
 * also checks that Fetch's default configuration allows three concurrent downloads, retries on
 * network gain and uses a parallel HttpUrlConnection downloader.
 */
package com.hd.video.videoplayer.playit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.hd.video.videoplayer.playit.musicplayer.util.PreferenceUtil;
import com.video.fetch2.Fetch;
import com.video.fetch2.FetchConfiguration;
import com.video.fetch2.HttpUrlConnectionDownloader;
import com.video.fetch2core.Downloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    @Test
    public void onCreateClearsEqualizerAdFlagsAndConfiguresFetch() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtil preferences = PreferenceUtil.getInstance(context);
        // Both flags start true so that reading false afterwards shows onCreate cleared them.
        preferences.setEqualizerAdShown(true);
        preferences.setEqualizerAdShownFromSetting(true);

        ((MyApp) context).onCreate();

        assertFalse(preferences.isEqualizerAdShown());
        assertFalse(preferences.isEqualizerAdShownFromSetting());
        FetchConfiguration configuration = Fetch.getDefaultFetchConfiguration();
        assertEquals(3, configuration.getConcurrentLimit());
        assertTrue(configuration.getRetryOnNetworkGain());
        // The cast assumes the configured downloader is an HttpUrlConnectionDownloader; any other
        // type fails the test with a ClassCastException.
        assertEquals(Downloader.FileDownloaderType.PARALLEL,
                ((HttpUrlConnectionDownloader) configuration.getHttpDownloader()).getFileDownloaderType());
    }
}
