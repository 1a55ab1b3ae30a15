/*
 * Holds one voice entry: id, numeric type, name, picture, description, audio url, collected flag
 * and the local judge flag.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * A voice example or a collected voice; isCollected null hides the star, judge marks the one playing.
 */
public class BBListBean {

    private String id;
    /**
     * type and isCollected are boxed Integers, so an absent value stays null rather than 0.
     * Compare them with equals or after a null check, since unboxing null throws.
     */
    private Integer type;
    private String name;
    private String img;
    private String description;
    private String url;
    private Integer isCollected;
    /**
     * judge is a plain boolean that stays false until it is set, and its accessor isJudge names
     * the bean property judge.
     */
    private boolean judge;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(Integer isCollected) {
        this.isCollected = isCollected;
    }

    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }
}
