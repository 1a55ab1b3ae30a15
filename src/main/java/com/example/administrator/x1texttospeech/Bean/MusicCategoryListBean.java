/*
 * Holds a category's id, its name and the selection flag judge.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * A background music category; judge marks the selected one.
 */
public class MusicCategoryListBean {

    private String id;
    private String name;
    /**
     * judge is a plain boolean that starts false, and isJudge gives the bean property the name
     * judge.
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

    public boolean isJudge() {
        return judge;
    }

    public void setJudge(boolean judge) {
        this.judge = judge;
    }
}
