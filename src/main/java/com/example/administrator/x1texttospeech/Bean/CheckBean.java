/*
 * Holds a version name, a version number and a url.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * A version: the installed one, or the newest from the server with its download url.
 */
public class CheckBean {

    private String appVersion;
    /**
     * innerVersion is an int, so two versions compare numerically, while appVersion is text; an
     * unset int reads 0.
     */
    private int innerVersion;
    private String url;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getInnerVersion() {
        return innerVersion;
    }

    public void setInnerVersion(int innerVersion) {
        this.innerVersion = innerVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
