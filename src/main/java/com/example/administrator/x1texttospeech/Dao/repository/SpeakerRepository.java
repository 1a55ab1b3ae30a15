package com.example.administrator.x1texttospeech.Dao.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.example.administrator.x1texttospeech.Dao.entity.Speaker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

/**
 * Keeps the first-run mark in SQLite.
 */
public class SpeakerRepository {

    public interface SaveCallback {
        void onDone();
    }

    private final DatabaseHelper helper = new DatabaseHelper();

    /**
     * Emits every stored Speaker as one list; an empty list means the app runs for the first time.
     */
    public Observable<List<Speaker>> loadAll() {
        return Observable.fromCallable(new Callable<List<Speaker>>() {
            @Override
            public List<Speaker> call() {
                List<Speaker> speakers = new ArrayList<>();
                Cursor cursor = helper.getReadableDatabase().query("speaker", new String[]{"name"}, null, null, null, null, "id");
                try {
                    while (cursor.moveToNext()) {
                        Speaker speaker = new Speaker();
                        speaker.setName(cursor.getString(0));
                        speakers.add(speaker);
                    }
                } finally {
                    cursor.close();
                    helper.close();
                }
                return speakers;
            }
        });
    }

    /**
     * Stores the Speaker off the main thread and calls back on the main thread.
     */
    public void save(Speaker speaker, final SaveCallback callback) {
        ContentValues values = new ContentValues();
        values.put("name", speaker.getName());
        helper.insert("speaker", values, new Action1<Long>() {
            @Override
            public void call(Long id) {
                callback.onDone();
            }
        });
    }
}
