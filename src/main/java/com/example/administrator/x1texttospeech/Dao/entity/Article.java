package com.example.administrator.x1texttospeech.Dao.entity;

/**
 * The stored login: title is the account, path the token.
 */
public class Article {

    private String title;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
