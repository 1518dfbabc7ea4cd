package com.hd.video.videoplayer.playit;

import android.os.Environment;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.nio.file.Files;

import host.HostMedia;

/** Writes tagged MP3s under external storage and scans them into the MediaStore stand-in. */
public final class TestMedia {
    private static final int FRAME = 417; // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, no padding
    private static final int FRAMES = 39; // about one second of silence

    private TestMedia() {
    }

    public static File mp3(String relativePath, String title, String artist, String album, String genre, int year, int track) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), relativePath);
            file.getParentFile().mkdirs();
            byte[] bytes = new byte[FRAME * FRAMES];
            for (int i = 0; i < bytes.length; i += FRAME) {
                bytes[i] = (byte) 0xFF;
                bytes[i + 1] = (byte) 0xFB;
                bytes[i + 2] = (byte) 0x90;
            }
            Files.write(file.toPath(), bytes);
            AudioFile audio = AudioFileIO.read(file);
            Tag tag = audio.getTagOrCreateAndSetDefault();
            tag.setField(FieldKey.TITLE, title);
            tag.setField(FieldKey.ARTIST, artist);
            tag.setField(FieldKey.ALBUM, album);
            tag.setField(FieldKey.GENRE, genre);
            tag.setField(FieldKey.YEAR, String.valueOf(year));
            tag.setField(FieldKey.TRACK, String.valueOf(track));
            audio.commit();
            HostMedia.scan(file);
            return file;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Music/Rock: "Alpha" (1) and "Beta" (2) by Ann, album First, Rock, 2001; Music/Jazz: "Gamma" (1)
     * and, in Music/Jazz/Live, "Delta" (2) by Bob, album Second, Jazz, 1999.
     */
    public static void library() {
        mp3("Music/Rock/alpha.mp3", "Alpha", "Ann", "First", "Rock", 2001, 1);
        mp3("Music/Rock/beta.mp3", "Beta", "Ann", "First", "Rock", 2001, 2);
        mp3("Music/Jazz/gamma.mp3", "Gamma", "Bob", "Second", "Jazz", 1999, 1);
        mp3("Music/Jazz/Live/delta.mp3", "Delta", "Bob", "Second", "Jazz", 1999, 2);
    }
}
