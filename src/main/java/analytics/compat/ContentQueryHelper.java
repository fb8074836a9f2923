/*
 * Passes the query straight to ContentResolver.query with the same arguments and returns its
 * cursor, which may be null and which the caller must close.
 */
package analytics.compat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Runs content provider queries through one place.
 */
public class ContentQueryHelper {
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
