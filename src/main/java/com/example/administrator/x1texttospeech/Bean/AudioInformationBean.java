/*
 * Carries one audio file's id, name, location, duration, time and size. Because it is
 * Serializable, it can travel in an Intent or a Bundle.
 */
package com.example.administrator.x1texttospeech.Bean;

import java.io.Serializable;

/**
 * One audio file on the device, as AudioInformationLoader lists it.
 */
public class AudioInformationBean implements Serializable {

    /**
     * The id is a long exposed as getID and setID, so bean tools see the property as ID, not id,
     * because a name that starts with two capitals keeps its case.
     */
    private long id;
    private String fileName;
    private String fileUrl;
    private int duration;
    private long time;
    private long size;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
