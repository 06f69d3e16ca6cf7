/*
 * Reads MediaStore rows: query() projects name, _data, the chosen date column, size and _id, and
 * makes one item per row through Row; loadAudio and loadDoc pick the collection, date column and
 * filter.
 */
package stark.common.basic.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;

/** Stand-in for the maker's MediaLoader, which no registry serves: reads the system's MediaStore. */
public class MediaLoader {

    /** Makes one list item of a row's name, path (_data), date in seconds, size and content uri. */
    public interface Row<T> {
        T make(String name, String path, long date, long size, String uri);
    }

    public static List<AudioBean> loadAudio() {
        return query(Utils.getApp().getContentResolver(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATE_MODIFIED, null, null, AudioBean::new);
    }

    /** Every file whose MIME type is one of mimeTypes. */
    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        String selection = MediaStore.MediaColumns.MIME_TYPE + " IN ("
                + TextUtils.join(",", Collections.nCopies(mimeTypes.size(), "?")) + ")";
        return query(Utils.getApp().getContentResolver(), MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATE_MODIFIED, selection, mimeTypes.toArray(new String[0]), MediaInfo::new);
    }

    public static <T> List<T> query(ContentResolver resolver, Uri collection, String dateColumn,
                                    String selection, String[] args, Row<T> row) {
        List<T> list = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA, dateColumn,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns._ID};
        try (Cursor cursor = resolver.query(collection, projection, selection, args, null)) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(row.make(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                        ContentUris.withAppendedId(collection, cursor.getLong(4)).toString()));
            }
        }
        return list;
    }
}
