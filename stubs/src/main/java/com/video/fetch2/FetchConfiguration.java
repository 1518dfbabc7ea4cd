// Stand-in for the download library's configuration (not served here): the builder keeps the
// values it is given.
package com.video.fetch2;

import android.content.Context;

import com.video.fetch2core.Downloader;

public class FetchConfiguration {
    private final Context appContext;
    private final boolean retryOnNetworkGain;
    private final int concurrentLimit;
    private final Downloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        appContext = builder.context.getApplicationContext();
        retryOnNetworkGain = builder.retryOnNetworkGain;
        concurrentLimit = builder.concurrentLimit;
        httpDownloader = builder.httpDownloader;
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean getRetryOnNetworkGain() {
        return retryOnNetworkGain;
    }

    public int getConcurrentLimit() {
        return concurrentLimit;
    }

    public Downloader getHttpDownloader() {
        return httpDownloader;
    }

    public static class Builder {
        private final Context context;
        private boolean retryOnNetworkGain;
        private int concurrentLimit = 1;
        private Downloader httpDownloader = new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL);

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableRetryOnNetworkGain(boolean enabled) {
            retryOnNetworkGain = enabled;
            return this;
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            httpDownloader = downloader;
            return this;
        }

        /**
         * build only copies the builder's four values, so the configuration carries none of the
         * library's other settings, such as its namespace or logger.
         */
        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
