/*
 * Retrofit service that posts account_name as a form field to index.php and parses the reply into
 * More_app.
 */
package com.torlevik.meetingcall.videocall.AllAds.MoreDataGet;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {
    @FormUrlEncoded
    @POST("index.php")
    Call<More_app> getmore_list(@Field("account_name") String account_name);
}
