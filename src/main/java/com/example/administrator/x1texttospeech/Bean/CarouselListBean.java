/*
 * Carries two strings for one banner, the picture address and the target address, each with a
 * plain getter and setter.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * A banner item: its picture and the page it opens.
 */
public class CarouselListBean {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
