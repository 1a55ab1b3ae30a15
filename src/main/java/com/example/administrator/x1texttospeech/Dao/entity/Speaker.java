package com.example.administrator.x1texttospeech.Dao.entity;

/**
 * A stored mark that the app has run before.
 */
public class Speaker {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
