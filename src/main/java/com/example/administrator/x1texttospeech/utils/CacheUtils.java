/*
 * Recursively deletes everything under the internal and external cache directories, keeping the
 * directories themselves.
 */
package com.example.administrator.x1texttospeech.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folders.
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        // A null directory, a plain file or an unreadable folder all give null here, which also
        // ends the recursion.
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
