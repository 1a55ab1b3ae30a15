/*
 * Holds one work's list data: id, name, type code, creation time, length, result url, text, audit
 * status and refusal text, plus the local flags isNew and judge. Its ints read 0 when unset, and
 * its strings stay null.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * A work or a draft of the user; type 1 synthesis, 2 recording, 3 multi-voice.
 */
public class WorksList {

    private String id;
    private String name;
    private int type;
    private String gmtCreate;
    private String voiceLength;
    private String resultUrl;
    private String text;
    /**
     * auditStatus is an int code that reads 0 when unset, and refuseText holds its accompanying
     * text.
     */
    private int auditStatus;
    private String refuseText;
    /**
     * The getter isNew and the setter setNew name the bean property new, not isNew, for tools that
     * follow getter and setter names.
     */
    private boolean isNew;
    /**
     * judge is a plain boolean, false until it is set through setJudge.
     */
    private boolean judge;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRefuseText() {
        return refuseText;
    }

    public void setRefuseText(String refuseText) {
        this.refuseText = refuseText;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }
}
