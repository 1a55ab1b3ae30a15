/*
 * Carries a reply's content and its creation time, both as strings, and gmtCreate is stored as
 * given, not parsed into a date.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * The reply to one feedback.
 */
public class ReplyBean {

    private String content;
    private String gmtCreate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
