package com.torlevik.meetingcall.videocall.AllAds.MoreDataGet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the more-apps list (an element of DATA): name, icon URL, description, banner URL
 * and the link that a tap opens.
 */
public class Moreapp_data {
    @SerializedName("app_name")
    @Expose
    private String appName;

    @SerializedName("app_icon")
    @Expose
    private String appIcon;

    @SerializedName("app_description")
    @Expose
    private String appDescription;

    @SerializedName("app_banner")
    @Expose
    private String appBanner;

    @SerializedName("app_link")
    @Expose
    private String appLink;

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public String getAppLink() {
        return appLink;
    }
}
