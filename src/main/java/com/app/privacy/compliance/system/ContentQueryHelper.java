/*
 * Hands a content-provider query unchanged to the given ContentResolver and returns its Cursor as
 * is, so closing it is up to the caller.
 */
package com.app.privacy.compliance.system;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * The one place the app queries content providers.
 */
public class ContentQueryHelper {

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
