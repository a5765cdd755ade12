/*
 * Resolves a Uri to a file-system path, trying in turn a file: Uri, a document Uri from one of
 * three known providers, and finally any other content: Uri. The document and content cases end in
 * getDataColumn, which asks the content resolver for the MediaStore DATA column of the first
 * matching row. Any case not recognised yields null.
 */
package com.prilalio.cartools.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Uri 转文件路径
 */
public class PathUtils {

    /**
     * The file path behind a file:, content: or document Uri (e.g. a picked gallery image), null
     * when it has none.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        // A null Uri returns null before any scheme is read.
        if (uri == null) {
            return null;
        }
        // A file: Uri already carries the path, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // This must come before the content: check below, since document Uris also use the content
        // scheme and would otherwise be queried directly.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // A docId of "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg", giving
                // the external storage directory plus "/DCIM/a.jpg". Any other volume falls
                // through to the null at the end.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Here the docId must be a plain number to be appended as a row id. A
                    // non-numeric id throws NumberFormatException, which is caught and turned into
                    // null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // A docId such as "image:42" selects the Images table and queries the row whose
                // _ID is 42.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Any media type other than image, video or audio, or a docId with no part after
                // the colon, gives null.
                if (contentUri == null || split.length < 2) {
                    return null;
                }
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            // A document Uri from any other authority has no path here.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any other content Uri is queried as it is, with no selection.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Projects only the DATA column and reads it from the first row. It returns null when the
     * cursor is null or empty, when the column is absent, or when the query throws. The finally
     * block closes the cursor on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index > -1) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
