/*
 * Builds a Retrofit client for the given base URL, with Gson turning JSON bodies into objects. An
 * OkHttp interceptor passes every response through getResponseString before Retrofit sees it. That
 * method pulls the whole body into the source's buffer and decodes a copy, so the body is still
 * unread when the converter parses it. Each getClient call builds a new OkHttpClient and Retrofit;
 * nothing is cached.
 */
package com.torlevik.meetingcall.videocall.AllAds.MoreDataGet;


import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    public static Retrofit getClient(String baseURL) {

        // Reads every response body into its buffer before handing the response on
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                getResponseString(response);
                return response;
            }
        });
        OkHttpClient client = httpClient.build();


        return new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }


    public static String getResponseString(Response response) {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");

        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // charset() returns the UTF-8 fallback passed in when the Content-Type header has no
            // charset parameter.
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        if (charset == null) {
            return " ";
        } else {
            // Reading from a clone leaves the buffered bytes in place. Reading the buffer itself
            // would consume the body, and the Gson converter would then get nothing.
            return buffer.clone().readString(charset);
        }
    }

}
