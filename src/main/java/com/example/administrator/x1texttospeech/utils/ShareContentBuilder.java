/*
 * Collects the link, title, icon resource id and description through setters. share wraps them in
 * a UMWeb with a UMImage thumbnail made from the icon and sends it through a ShareAction to the
 * chosen platform. Fields not set before share go in as null, or 0 for the icon.
 */
package com.example.administrator.x1texttospeech.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link with a title, an icon and a description to one platform through UMeng.
 */
public class ShareContentBuilder {

    private final Activity activity;
    private String url;
    private String title;
    private int icon;
    private String description;

    public ShareContentBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        // icon is a drawable resource id, loaded with the activity as context.
        web.setThumb(new UMImage(activity, icon));
        web.setDescription(description);
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
