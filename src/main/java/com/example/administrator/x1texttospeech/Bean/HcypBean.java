/*
 * Holds the text fields of one produced audio: result url, voice url, size, length, picture and
 * intro.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * The result of a synthesis or of a processed recording.
 */
public class HcypBean {

    /**
     * Every field is a String, so an absent value stays null.
     */
    private String resultUrl;
    private String voiceUrl;
    /**
     * Size and length are kept as strings, not numbers, so any arithmetic on them needs parsing
     * first.
     */
    private String voiceSize;
    private String voiceLength;
    private String img;
    private String intro;

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceSize() {
        return voiceSize;
    }

    public void setVoiceSize(String voiceSize) {
        this.voiceSize = voiceSize;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
