package com.example.administrator.x1texttospeech.Dao.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The app's SQLite database, opened on the running application: the stored login and the first-run mark.
 */
class DatabaseHelper extends SQLiteOpenHelper {

    DatabaseHelper() {
        super(currentApplication(), "x1texttospeech.db", null, 1);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE article (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, path TEXT)");
        db.execSQL("CREATE TABLE speaker (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts the row off the main thread, then runs done on the main thread.
     */
    void insert(final String table, final ContentValues values, Action1<Long> done) {
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                try {
                    return getWritableDatabase().insertOrThrow(table, null, values);
                } finally {
                    close();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(done);
    }
}
