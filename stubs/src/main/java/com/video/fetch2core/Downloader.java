// Stand-in for the download library's core Downloader type (not served here): only the member
// MyApp names.
package com.video.fetch2core;

public interface Downloader {
    enum FileDownloaderType {
        SEQUENTIAL, PARALLEL
    }
}
