// Stand-in for the device's media scanner, compiled with the tests and the start harness.
package host;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The device's media scanner: registers the MediaStore stand-in and adds files to it with the tags
 * jaudiotagger reads from them.
 */
public final class HostMedia {
    private static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger"); // held, or its level is lost
    private static final List<String> VIDEO = List.of("mp4", "mkv", "3gp", "webm", "avi", "mov", "m4v");

    static {
        TAGGER_LOG.setLevel(Level.OFF);
    }

    private HostMedia() {
    }

    /** Registers the MediaStore stand-in for the current Robolectric test or run. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Adds one audio or video file under external storage to the MediaStore; returns its content uri. */
    public static Uri scan(File file) {
        String path = file.getAbsolutePath();
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        boolean video = VIDEO.contains(extension);
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_display_name", name);
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("_size", file.length());
        values.put("date_modified", file.lastModified() / 1000);
        // The mime type is just the extension appended to audio/ or video/, with only mp3 mapped
        // to mpeg. Several types therefore differ from the registered ones a device's scanner
        // records, for example video/mkv here, where the registered type for Matroska is
        // video/x-matroska.
        values.put("mime_type", (video ? "video/" : "audio/") + ("mp3".equals(extension) ? "mpeg" : extension));
        values.put("duration", 0L);
        String genre = null;
        try {
            AudioFile audio = AudioFileIO.read(file);
            values.put("duration", Math.round(audio.getAudioHeader().getPreciseTrackLength() * 1000));
            Tag tag = audio.getTag();
            if (tag != null && !video) {
                put(values, "title", tag.getFirst(FieldKey.TITLE));
                put(values, "artist", tag.getFirst(FieldKey.ARTIST));
                put(values, "album", tag.getFirst(FieldKey.ALBUM));
                values.put("year", number(tag.getFirst(FieldKey.YEAR)));
                values.put("track", number(tag.getFirst(FieldKey.TRACK)));
                genre = tag.getFirst(FieldKey.GENRE);
            }
        } catch (Exception unreadable) {
            // as on a device, a file without readable tags is still listed, by its name
        }
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        if (video) return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (!values.containsKey("artist")) values.put("artist", "<unknown>");
        if (!values.containsKey("album")) values.put("album", file.getParentFile().getName());
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        if (genre != null && !genre.isEmpty()) {
            ContentValues member = new ContentValues();
            member.put("audio_id", Long.parseLong(uri.getLastPathSegment()));
            resolver.insert(MediaStore.Audio.Genres.Members.getContentUri("external", genreId(resolver, genre)), member);
        }
        return uri;
    }

    /** Copies the folder's files into external storage, keeping their subfolders, and scans them. */
    public static void scanFolder(File dir) throws IOException {
        Path root = dir.toPath();
        Path storage = Environment.getExternalStorageDirectory().toPath();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path source : files) {
            Path target = storage.resolve(root.relativize(source).toString());
            Files.createDirectories(target.getParent());
            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
            scan(target.toFile());
        }
    }

    private static long genreId(ContentResolver resolver, String genre) {
        try (Cursor cursor = resolver.query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "name = ?", new String[]{genre}, null)) {
            if (cursor.moveToFirst()) return cursor.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put("name", genre);
        return Long.parseLong(resolver.insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, values).getLastPathSegment());
    }

    private static void put(ContentValues values, String column, String value) {
        if (value != null && !value.isEmpty()) values.put(column, value);
    }

    private static int number(String value) {
        String digits = value == null ? "" : value.replaceAll("^\\D*(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
