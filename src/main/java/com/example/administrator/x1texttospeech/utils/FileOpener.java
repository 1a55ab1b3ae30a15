/*
 * open asks MediaScannerConnection to scan one path, with no MIME type and no callback. delete
 * looks up an audio's file path by its media store id, removes that file, then removes the row.
 */
package com.example.administrator.x1texttospeech.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Hands new files to the media scanner, so that AudioInformationLoader finds them, and deletes
 * audio files from the media store.
 */
public class FileOpener {

    public static void open(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Removes the audio with this media store id and its file.
     */
    public static void delete(Context context, long id, DeleteCallback callback) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        // The path must be read before the row is deleted, because afterwards this query finds
        // nothing.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                new File(cursor.getString(0)).delete();
            }
            cursor.close();
        }
        // The callback fires only when the provider reports at least one row deleted. An id with
        // no row leaves it uncalled.
        if (context.getContentResolver().delete(uri, null, null) > 0) {
            callback.onDeleted();
        }
    }

    public interface DeleteCallback {
        void onDeleted();
    }
}
