/*
 * Holds three description strings under the keys hcyp, lzyp and dryylz, each with a plain getter
 * and setter, and each null when absent.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * The descriptions of the three ways to make audio.
 */
public class FuncDescGetBean {

    private String hcyp;
    private String lzyp;
    private String dryylz;

    public String getHcyp() {
        return hcyp;
    }

    public void setHcyp(String hcyp) {
        this.hcyp = hcyp;
    }

    public String getLzyp() {
        return lzyp;
    }

    public void setLzyp(String lzyp) {
        this.lzyp = lzyp;
    }

    public String getDryylz() {
        return dryylz;
    }

    public void setDryylz(String dryylz) {
        this.dryylz = dryylz;
    }
}
