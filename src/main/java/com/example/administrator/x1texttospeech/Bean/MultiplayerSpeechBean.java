/*
 * Holds one segment's id, voice name, text and gender.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * One segment of a multi-voice dialogue: the voice that speaks it and its text.
 */
public class MultiplayerSpeechBean {

    /**
     * id is a boxed Long that stays null until assigned, and unboxing a null id throws; gender is
     * an int that reads 0 when unset.
     */
    private Long id;
    private String name;
    private String text;
    private int gender;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
