package com.example.administrator.x1texttospeech.Dao.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.example.administrator.x1texttospeech.Dao.entity.Article;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

/**
 * Keeps the stored login in SQLite.
 */
public class ArticleRepository {

    public interface SaveCallback {
        void onSaved();
    }

    private final DatabaseHelper helper = new DatabaseHelper();

    /**
     * Emits every stored Article, oldest first, as one list.
     */
    public Observable<List<Article>> loadAll() {
        return Observable.fromCallable(new Callable<List<Article>>() {
            @Override
            public List<Article> call() {
                List<Article> articles = new ArrayList<>();
                Cursor cursor = helper.getReadableDatabase().query("article", new String[]{"title", "path"}, null, null, null, null, "id");
                try {
                    while (cursor.moveToNext()) {
                        Article article = new Article();
                        article.setTitle(cursor.getString(0));
                        article.setPath(cursor.getString(1));
                        articles.add(article);
                    }
                } finally {
                    cursor.close();
                    helper.close();
                }
                return articles;
            }
        });
    }

    /**
     * Stores the Article off the main thread and calls back on the main thread.
     */
    public void save(Article article, final SaveCallback callback) {
        ContentValues values = new ContentValues();
        values.put("title", article.getTitle());
        values.put("path", article.getPath());
        helper.insert("article", values, new Action1<Long>() {
            @Override
            public void call(Long id) {
                callback.onSaved();
            }
        });
    }

    /**
     * Deletes every stored Article, then emits one null item.
     */
    public Observable<Void> deleteAll() {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    helper.getWritableDatabase().delete("article", null, null);
                } finally {
                    helper.close();
                }
                return null;
            }
        });
    }
}
