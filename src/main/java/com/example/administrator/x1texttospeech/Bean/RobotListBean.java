/*
 * Holds one voice: id, name, picture, description, sample url, sex code and the selection flag
 * judge. Because it is Serializable, it can be passed in an Intent or a Bundle.
 */
package com.example.administrator.x1texttospeech.Bean;

import java.io.Serializable;

/**
 * A voice to speak with; judge marks the selected one.
 */
public class RobotListBean implements Serializable {

    /**
     * id is a boxed Long that is null when absent, while sex is an int that reads 0 when unset.
     */
    private Long id;
    private String name;
    private String img;
    private String description;
    private String url;
    private int sex;
    /**
     * judge starts false, and through isJudge it forms the bean property judge.
     */
    private boolean judge;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }
}
