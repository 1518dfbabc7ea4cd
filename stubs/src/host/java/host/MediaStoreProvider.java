// Stand-in for the device's MediaStore (Robolectric has none), compiled with the tests and the start harness.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;

/**
 * The device's MediaStore on SQLite, under the authority "media": audio and video media, genres and
 * playlists with their members (a members cursor carries the member row's columns and the song's).
 */
public class MediaStoreProvider extends ContentProvider {
    private static final int AUDIO = 0, VIDEO = 1, GENRES = 2, GENRE_MEMBERS = 3, PLAYLISTS = 4, PLAYLIST_MEMBERS = 5;
    // table read, table written, column the uri's id fills (items), column the uri's id fills (members)
    private static final String[][] TABLES = {
            {"audio", "audio", "_id"}, {"video", "video", "_id"}, {"genres", "genres", "_id"},
            {"genre_members", "audio_genres_map", "genre_id"}, {"playlists", "playlists", "_id"},
            {"playlist_members", "audio_playlists_map", "playlist_id"}};
    private static final String SONG_COLUMNS = "_data, title, title_key, _display_name, track, year, duration, date_added, "
            + "date_modified, album_id, album, album_key, artist_id, artist, artist_key, is_music, mime_type, _size";
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String[] paths = {"audio/media", "video/media", "audio/genres", "audio/genres/#/members", "audio/playlists", "audio/playlists/#/members"};
        for (int i = 0; i < paths.length; i++) {
            MATCHER.addURI("media", "*/" + paths[i], i * 2);
            if (i % 2 == 0 || i == VIDEO) MATCHER.addURI("media", "*/" + paths[i] + "/#", i * 2 + 1);
        }
    }

    private static SQLiteDatabase previous; // a test's store, closed when the next one opens
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The null name gives an in-memory SQLite store, so each provider starts empty and loses
        // its rows once closed, whereas a device's MediaStore keeps its rows on disk and its media
        // scanner fills them.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                String media = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT, _display_name TEXT, duration INTEGER DEFAULT 0, "
                        + "date_added INTEGER, date_modified INTEGER, mime_type TEXT, _size INTEGER";
                db.execSQL("CREATE TABLE audio (" + media + ", title_key TEXT, track INTEGER DEFAULT 0, year INTEGER DEFAULT 0, "
                        + "album_id INTEGER, album TEXT, album_key TEXT, artist_id INTEGER, artist TEXT, artist_key TEXT, is_music INTEGER DEFAULT 1)");
                db.execSQL("CREATE TABLE video (" + media + ")");
                db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT, date_added INTEGER, date_modified INTEGER)");
                db.execSQL("CREATE TABLE audio_genres_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER, genre_id INTEGER)");
                db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER, playlist_id INTEGER, play_order INTEGER)");
                db.execSQL("CREATE VIEW genre_members AS SELECT m._id AS _id, audio_id, genre_id, " + SONG_COLUMNS
                        + " FROM audio_genres_map m JOIN audio a ON a._id = m.audio_id");
                db.execSQL("CREATE VIEW playlist_members AS SELECT m._id AS _id, audio_id, playlist_id, play_order, " + SONG_COLUMNS
                        + " FROM audio_playlists_map m JOIN audio a ON a._id = m.audio_id");
                db.execSQL("CREATE TRIGGER audio_cleanup AFTER DELETE ON audio BEGIN DELETE FROM audio_genres_map WHERE audio_id = old._id; "
                        + "DELETE FROM audio_playlists_map WHERE audio_id = old._id; END");
                db.execSQL("CREATE TRIGGER genres_cleanup AFTER DELETE ON genres BEGIN DELETE FROM audio_genres_map WHERE genre_id = old._id; END");
                db.execSQL("CREATE TRIGGER playlists_cleanup AFTER DELETE ON playlists BEGIN DELETE FROM audio_playlists_map WHERE playlist_id = old._id; END");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        if (previous != null) previous.close();
        previous = db;
        return true;
    }

    /** Narrows the selection to the id the uri names, if it names one; returns the arguments to use. */
    private String[] where(Uri uri, StringBuilder selection, String[] args) {
        int match = MATCHER.match(uri);
        if (match < 0) throw new IllegalArgumentException("Unknown uri " + uri);
        if (match % 2 == 0 && match != GENRE_MEMBERS * 2 && match != PLAYLIST_MEMBERS * 2) return args;
        String column = TABLES[match / 2][2];
        String id = match / 2 == GENRE_MEMBERS || match / 2 == PLAYLIST_MEMBERS ? uri.getPathSegments().get(3) : uri.getLastPathSegment();
        if (selection.length() > 0) selection.insert(0, "(").append(") AND ");
        selection.append(column).append(" = ?");
        return DatabaseUtils.appendSelectionArgs(args, new String[]{id});
    }

    private static String[] table(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0) throw new IllegalArgumentException("Unknown uri " + uri);
        return TABLES[match / 2];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        StringBuilder where = new StringBuilder(selection == null ? "" : selection);
        String[] args = where(uri, where, selectionArgs);
        Cursor cursor = db.query(table(uri)[0], projection, where.length() == 0 ? null : where.toString(), args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        ContentValues row = new ContentValues(values);
        if (match == GENRE_MEMBERS * 2) row.put("genre_id", uri.getPathSegments().get(3));
        if (match == PLAYLIST_MEMBERS * 2) row.put("playlist_id", uri.getPathSegments().get(3));
        if (match == AUDIO * 2) {
            idByName(row, "album");
            idByName(row, "artist");
        }
        if (match == AUDIO * 2 || match == PLAYLISTS * 2) {
            long now = System.currentTimeMillis() / 1000;
            if (!row.containsKey("date_added")) row.put("date_added", now);
            if (!row.containsKey("date_modified")) row.put("date_modified", now);
        }
        if (match != VIDEO * 2) keys(row);
        long id = db.insertOrThrow(table(uri)[1], null, row);
        Uri itemUri = ContentUris.withAppendedId(uri, id);
        notify(itemUri);
        return itemUri;
    }

    /** An album or artist keeps one id for one name, as the scanner of a device gives it. */
    private void idByName(ContentValues row, String name) {
        if (row.containsKey(name + "_id") || row.getAsString(name) == null) return;
        long id = DatabaseUtils.longForQuery(db, "SELECT COALESCE((SELECT " + name + "_id FROM audio WHERE " + name + " = ? LIMIT 1), "
                + "(SELECT COALESCE(MAX(" + name + "_id), 0) + 1 FROM audio))", new String[]{row.getAsString(name)});
        row.put(name + "_id", id);
    }

    private static void keys(ContentValues row) {
        for (String name : Arrays.asList("title", "album", "artist")) {
            // The keys here are only the lower-cased name, but the platform's
            // MediaStore.Audio.keyFor also drops leading articles such as "the" and punctuation
            // before making a collation key, so sorting or matching on title_key, album_key or
            // artist_key can differ from a device.
            if (row.containsKey(name) && row.getAsString(name) != null) row.put(name + "_key", row.getAsString(name).toLowerCase());
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        StringBuilder where = new StringBuilder(selection == null ? "" : selection);
        String[] args = where(uri, where, selectionArgs);
        ContentValues row = new ContentValues(values);
        if (MATCHER.match(uri) == AUDIO * 2 || MATCHER.match(uri) == AUDIO * 2 + 1) keys(row);
        int count = db.update(table(uri)[1], row, where.length() == 0 ? null : where.toString(), args);
        if (count > 0) notify(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        StringBuilder where = new StringBuilder(selection == null ? "" : selection);
        String[] args = where(uri, where, selectionArgs);
        int count = db.delete(table(uri)[1], where.length() == 0 ? null : where.toString(), args);
        if (count > 0) notify(uri);
        return count;
    }

    /** Tells the observers of the uri that changed, and those of its ancestors that asked for descendants. */
    private void notify(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public String getType(Uri uri) {
        // This store gives null for every uri, unlike the platform's MediaStore, which answers
        // with a directory or item MIME type for the uris it knows.
        return null;
    }
}
