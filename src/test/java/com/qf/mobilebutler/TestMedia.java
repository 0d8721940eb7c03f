/*
 * Stands in for the media provider under the MediaStore authority in Robolectric tests. register
 * sets up an instance whose rows live in an in-memory SQLite table. add writes a real file under
 * external storage and inserts its row straight into that table. Screens then read and delete
 * those rows through the resolver's query and delete, which both ignore the URI. waitFor polls a
 * condition while running the main looper, so results posted back from background threads can
 * land.
 */
package com.qf.mobilebutler;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Test helper: the media provider that Robolectric lacks, an SQLite table of the files that a
 * test makes on the emulated external storage, and a wait that runs the main looper until a
 * condition holds.
 */
public class TestMedia extends ContentProvider {
    /**
     * Created in onCreate, so add works only on an instance from register, which calls onCreate;
     * each register starts with an empty table.
     */
    private SQLiteDatabase db;

    public static TestMedia register() {
        return Robolectric.setupContentProvider(TestMedia.class, MediaStore.AUTHORITY);
    }

    /**
     * Writes the bytes to the path under the external storage and lists the file.
     */
    public File add(String path, byte[] data, String mimeType, int mediaType) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("mime_type", mimeType);
        values.put("_size", data.length);
        // lastModified is in milliseconds and these columns hold seconds: 5250 ms becomes 5.
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("media_type", mediaType);
        db.insert("files", null, values);
        return file;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 20 s of wall clock. The condition is checked before the first looper
        // run, so one that already holds returns at once without idling.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the main looper's pending tasks; the sleep after it lets background threads
            // move on before the next check.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives only as long as this provider. The
        // artist and duration columns exist, but add leaves them null.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT,"
                + " _size INTEGER, date_added INTEGER, date_modified INTEGER, title TEXT, artist TEXT,"
                + " duration INTEGER, _display_name TEXT, media_type INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored: every query reads the files table, with the caller's projection,
        // selection and sort order passed straight through.
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows inserted through a resolver are not stored and get a null URI; tests list files
        // with add instead.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
