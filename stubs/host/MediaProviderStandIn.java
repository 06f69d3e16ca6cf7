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
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the system's media provider (authority "media"), which belongs to the device, not
 * to the app. It keeps rows in an in-memory SQLite table and answers query, insert and delete on
 * content://media/external/{images,video,audio}/media[/id] and content://media/external/file[/id],
 * each collection holding its own kind and "file" holding all. The delete confirmation that the
 * system shows is not rebuilt: create_delete_request answers a PendingIntent that asks for it.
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

    /** The selection narrowed to the uri's collection and row; the uri's values join args. */
    private String where(Uri uri, String selection, List<String> args) {
        List<String> segments = uri.getPathSegments();
        StringBuilder where = new StringBuilder(selection == null ? "1" : "(" + selection + ")");
        if (!"file".equals(segments.get(1))) {
            where.append(" AND kind = ?");
            args.add(segments.get(1));
        }
        String last = uri.getLastPathSegment();
        if (last.matches("\\d+")) {
            where.append(" AND _id = ?");
            args.add(last);
        }
        return where.toString();
    }

    private static List<String> list(String[] args) {
        List<String> list = new ArrayList<>();
        if (args != null) {
            for (String arg : args) {
                list.add(arg);
            }
        }
        return list;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = list(selectionArgs);
        String where = where(uri, selection, args);
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    /** Like the system's provider, fills name, size and dates from the file at _data when not given. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        long seconds = file.lastModified() / 1000;
        row.put("kind", uri.getPathSegments().get(1));
        putIfAbsent(row, MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        putIfAbsent(row, MediaStore.MediaColumns.SIZE, file.length());
        putIfAbsent(row, MediaStore.MediaColumns.DATE_ADDED, seconds);
        putIfAbsent(row, MediaStore.MediaColumns.DATE_MODIFIED, seconds);
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    private static void putIfAbsent(ContentValues row, String key, Object value) {
        if (!row.containsKey(key)) {
            row.put(key, String.valueOf(value));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = list(selectionArgs);
        String where = where(uri, selection, args);
        return db.delete("files", where, args.toArray(new String[0]));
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
        if ("create_delete_request".equals(method)) {
            Intent intent = new Intent(Intent.ACTION_DELETE).putExtras(extras);
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        return result;
    }
}
