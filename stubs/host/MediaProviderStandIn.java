package host;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.MediaColumns;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the system's media provider (authority "media"), which belongs to the device. It
 * keeps rows in an in-memory SQLite table and answers query, insert and delete on
 * content://media/external/{images,video,audio}/media[/id], each holding its own kind, and on
 * content://media/external/file[/id], holding all. The system's delete confirmation is not
 * rebuilt: create_delete_request answers a PendingIntent that asks for it.
 */
public class MediaProviderStandIn extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, kind TEXT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, date_added INTEGER, date_modified INTEGER, _size INTEGER, datetaken TEXT)");
        return true;
    }

    /** The selection narrowed to the uri's collection and row; args gets the values of both. */
    private static String where(Uri uri, String selection, List<String> args) {
        String where = selection == null ? "1" : "(" + selection + ")";
        String kind = uri.getPathSegments().get(1);
        if (!kind.equals("file")) {
            where += " AND kind = ?";
            args.add(kind);
        }
        if (uri.getLastPathSegment().matches("\\d+")) {
            where += " AND _id = ?";
            args.add(uri.getLastPathSegment());
        }
        return where;
    }

    private static List<String> list(String[] args) {
        return new ArrayList<>(args == null ? List.of() : Arrays.asList(args));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = list(selectionArgs);
        return db.query("files", projection, where(uri, selection, args), args.toArray(new String[0]), null, null, sortOrder);
    }

    /** Like the system's provider, fills name, size and dates from the file at _data when not given. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(values.getAsString(MediaColumns.DATA));
        ContentValues row = new ContentValues();
        row.put(MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaColumns.SIZE, file.length());
        row.put(MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        row.putAll(values);
        row.put("kind", uri.getPathSegments().get(1));
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = list(selectionArgs);
        return db.delete("files", where(uri, selection, args), args.toArray(new String[0]));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if (method.equals("create_delete_request")) {
            Intent intent = new Intent(Intent.ACTION_DELETE).putExtras(extras);
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        return result;
    }
}
