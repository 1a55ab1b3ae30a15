/*
 * Holds a single text field, companyName, which is read and written only through its getter and
 * setter.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * The app's about-us data, kept in Constants.
 */
public class AppDataBean {

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
