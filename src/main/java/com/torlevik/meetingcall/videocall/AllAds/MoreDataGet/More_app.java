/*
 * Gson model for the index.php reply, with DATA mapped to a list of Moreapp_data and MESSAGE to a
 * string. data stays null when the JSON has no DATA key.
 */
package com.torlevik.meetingcall.videocall.AllAds.MoreDataGet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class More_app {
    @SerializedName("DATA")
    @Expose
    private List<Moreapp_data> data = null;

    @SerializedName("MESSAGE")
    @Expose
    private String message;

    public List<Moreapp_data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<Moreapp_data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
