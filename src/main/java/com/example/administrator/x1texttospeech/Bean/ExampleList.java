/*
 * Describes one demo work with six strings: its name, author, picture, audio url, text and the
 * name of its background music. Every field is a String with a plain getter and setter, so an
 * absent value stays null.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * A demo work shown when the user has none.
 */
public class ExampleList {

    private String name;
    private String author;
    private String img;
    private String url;
    private String text;
    /**
     * Only the music's name is kept, not its url or id.
     */
    private String backgroundMusicName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBackgroundMusicName() {
        return backgroundMusicName;
    }

    public void setBackgroundMusicName(String backgroundMusicName) {
        this.backgroundMusicName = backgroundMusicName;
    }
}
