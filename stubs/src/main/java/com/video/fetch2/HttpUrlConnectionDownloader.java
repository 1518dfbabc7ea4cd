// Stand-in for the download library's HttpURLConnection downloader (not served here): it keeps the
// file downloader type it is given.
package com.video.fetch2;

import com.video.fetch2core.Downloader;

public class HttpUrlConnectionDownloader implements Downloader {
    private final FileDownloaderType fileDownloaderType;

    public HttpUrlConnectionDownloader(FileDownloaderType fileDownloaderType) {
        this.fileDownloaderType = fileDownloaderType;
    }

    public FileDownloaderType getFileDownloaderType() {
        return fileDownloaderType;
    }
}
