/*
 * Starts VideoPlayActivity with a list of two videos and index 1 in its intent extras. It then
 * checks, through Robolectric's VideoView shadow, that the second video's path was set and
 * playback started, and that the action bar shows that video's file name. FolderId and fromWindow
 * are given an empty string and false, so every extra the activity reads is present.
 */
package com.hd.video.videoplayer.playit.videoplayer.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.hd.video.videoplayer.playit.R;
import com.jiajunhui.xapp.medialoader.bean.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    @Test
    public void playsTheChosenVideoUnderItsName() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        videos.add(new VideoItem("/sdcard/Movies/a.mp4", "a.mp4", 1000, 10, 0));
        videos.add(new VideoItem("/sdcard/Movies/b.mp4", "b.mp4", 2000, 20, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("VideoList", videos).putExtra("videoIndex", 1)
                .putExtra("FolderId", "").putExtra("fromWindow", false);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();

        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals("/sdcard/Movies/b.mp4", video.getVideoPath());
        // START is the state the shadow records once start() has been called on the VideoView.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("b.mp4", activity.getSupportActionBar().getTitle());
    }
}
