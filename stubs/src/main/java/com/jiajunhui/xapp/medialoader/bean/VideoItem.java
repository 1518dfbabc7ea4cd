// Stand-in for the media loader library's video bean (not served here): one video file's path,
// name, duration (ms), size (bytes) and modification time.
package com.jiajunhui.xapp.medialoader.bean;

import java.io.Serializable;

public class VideoItem implements Serializable {
    private String path;
    private String displayName;
    private long duration;
    private long size;
    private long modified;

    public VideoItem(String path, String displayName, long duration, long size, long modified) {
        this.path = path;
        this.displayName = displayName;
        this.duration = duration;
        this.size = size;
        this.modified = modified;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public long getModified() {
        return modified;
    }
}
