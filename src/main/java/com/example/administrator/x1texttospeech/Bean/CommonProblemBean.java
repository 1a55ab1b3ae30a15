/*
 * Carries one question's id and title as strings with plain accessors, so the id stays text even
 * when it holds only digits.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * A question of the FAQ list.
 */
public class CommonProblemBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
