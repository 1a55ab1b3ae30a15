/*
 * Queries the external audio table of the media store for id, name, path, duration, date added and
 * size, and turns each row into an AudioInformationBean in cursor order. A null cursor or a cursor
 * with no rows gives an empty list, and a cursor that was opened is always closed.
 */
package com.example.administrator.x1texttospeech.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.example.administrator.x1texttospeech.Bean.AudioInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the audio files the device's media store knows of.
 */
public class AudioInformationLoader {

    public static List<AudioInformationBean> load(Context context) {
        List<AudioInformationBean> audios = new ArrayList<>();
        // The column indices read below follow the order of this projection. No selection or sort
        // order is given, so every external audio row comes back in the provider's order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.SIZE},
                null, null, null);
        if (cursor == null) {
            return audios;
        }
        try {
            while (cursor.moveToNext()) {
                AudioInformationBean audio = new AudioInformationBean();
                audio.setID(cursor.getLong(0));
                audio.setFileName(cursor.getString(1));
                audio.setFileUrl(cursor.getString(2));
                audio.setDuration(cursor.getInt(3));
                // The media store counts seconds, the app milliseconds.
                audio.setTime(cursor.getLong(4) * 1000);
                audio.setSize(cursor.getLong(5));
                audios.add(audio);
            }
        } finally {
            cursor.close();
        }
        return audios;
    }
}
