/*
 * Holds a saved work's settings for editing: id, name, draft flag, text, voice ids, volume, speech
 * rate and pitch rate.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * A saved work to edit: text is a JSON array of texts, or the recording's url.
 */
public class WorkDetailsBean {

    private String id;
    private String name;
    /**
     * isTemp is a boxed Integer that stays null when absent, so check it before unboxing.
     */
    private Integer isTemp;
    private String text;
    /**
     * robotVoiceIds is a single string, however many voices it names.
     */
    private String robotVoiceIds;
    /**
     * volume and pitchRate are ints that read 0 when unset, while speechRate is kept as text.
     */
    private int volume;
    private String speechRate;
    private int pitchRate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsTemp() {
        return isTemp;
    }

    public void setIsTemp(Integer isTemp) {
        this.isTemp = isTemp;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRobotVoiceIds() {
        return robotVoiceIds;
    }

    public void setRobotVoiceIds(String robotVoiceIds) {
        this.robotVoiceIds = robotVoiceIds;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getSpeechRate() {
        return speechRate;
    }

    public void setSpeechRate(String speechRate) {
        this.speechRate = speechRate;
    }

    public int getPitchRate() {
        return pitchRate;
    }

    public void setPitchRate(int pitchRate) {
        this.pitchRate = pitchRate;
    }
}
