/*
 * Holds the signed-in user's id, avatar, nickname, member type and member time, all as strings.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * The signed-in user; vipType "1" member, "3" permanent.
 */
public class UserDataBean {

    private String id;
    private String headPic;
    private String nickname;
    /**
     * vipType is text, so compare it as "1".equals(vipType), which is also false when vipType is
     * null; vipTime is likewise text and is not parsed.
     */
    private String vipType;
    private String vipTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }
}
