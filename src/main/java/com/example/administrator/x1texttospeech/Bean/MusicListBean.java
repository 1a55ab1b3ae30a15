/*
 * Holds one music item: server ids, name, remote url, local file path, size, length text,
 * collected flag and download progress. Because it is Serializable, it can be passed in an Intent
 * or a Bundle, and every field is a String, a long or a boxed Integer, all of which serialize.
 */
package com.example.administrator.x1texttospeech.Bean;

import java.io.Serializable;

/**
 * A background music, from the server or a local file; fileUrl is the local copy, jd the download percentage.
 */
public class MusicListBean implements Serializable {

    private String id;
    private String backgroundMusicId;
    private String name;
    private String url;
    private String fileUrl;
    /**
     * voiceSize is a long that reads 0 when unset, while voiceLength is kept as text.
     */
    private long voiceSize;
    private String voiceLength;
    /**
     * isCollected and jd are boxed Integers that stay null until set. Check for null before
     * comparing or unboxing them, since unboxing null throws.
     */
    private Integer isCollected;
    private Integer jd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(String backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getVoiceSize() {
        return voiceSize;
    }

    public void setVoiceSize(long voiceSize) {
        this.voiceSize = voiceSize;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public Integer getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(Integer isCollected) {
        this.isCollected = isCollected;
    }

    public Integer getJd() {
        return jd;
    }

    public void setJd(Integer jd) {
        this.jd = jd;
    }
}
