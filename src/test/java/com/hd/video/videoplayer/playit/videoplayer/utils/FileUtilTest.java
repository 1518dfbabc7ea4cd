package com.hd.video.videoplayer.playit.videoplayer.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileUtilTest {
    @Test
    public void clockTimeGainsHoursAndSizeItsUnit() {
        assertEquals("0:59", FileUtil.getDuration(59_999));
        assertEquals("1:02:05", FileUtil.getDuration(3_725_000));
        // Noon UTC, so the date holds in any time zone within 11 hours of it.
        assertEquals("12 Dec 2026 | 1.5 MB", FileUtil.getVideoDateAndSize(1_797_076_800L, 1_572_864));
        assertEquals("12 Dec 2026 | 900 B", FileUtil.getVideoDateAndSize(1_797_076_800L, 900));
    }
}
