/*
 * Holds a category's id, its name and the selection flag jydge.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * A voice category; jydge marks the selected one.
 */
public class RobotTypeListBean {

    private Long id;
    private String name;
    /**
     * jydge starts false, and the accessors isJydge and setJydge give the bean property the name
     * jydge, which a JSON key must match.
     */
    private boolean jydge;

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

    public boolean isJydge() {
        return jydge;
    }

    public void setJydge(boolean jydge) {
        this.jydge = jydge;
    }
}
