package com.example.administrator.x1texttospeech;

import com.example.administrator.x1texttospeech.Bean.AppDataBean;
import com.example.administrator.x1texttospeech.Bean.UserDataBean;

/**
 * The app's shared state for the run: the login token, the about-us and user data, the channel, and the WeChat app id.
 */
public class Constants {

    /** The WeChat app id the app registers with; a setting, not a real key. */
    private static final String APP_ID = "wx0000000000000000";

    private static final Constants constants = new Constants();

    private String token;
    private AppDataBean mAppDataBean;
    private UserDataBean mUserDataBean;
    private String channelCode;

    public static Constants getConstants() {
        return constants;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AppDataBean getmAppDataBean() {
        return mAppDataBean;
    }

    public void setmAppDataBean(AppDataBean mAppDataBean) {
        this.mAppDataBean = mAppDataBean;
    }

    public UserDataBean getmUserDataBean() {
        return mUserDataBean;
    }

    public void setmUserDataBean(UserDataBean mUserDataBean) {
        this.mUserDataBean = mUserDataBean;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getAppId() {
        return APP_ID;
    }
}
