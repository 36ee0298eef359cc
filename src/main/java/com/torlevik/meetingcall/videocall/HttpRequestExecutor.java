/*
 * Runs synchronous HTTP requests through one shared OkHttp client and samples download bandwidth
 * from them. execute builds a request from an ApiRequest's URL and copies its headers via
 * applyHeaders. It chooses the HTTP method from a numeric code, stores the call on the request and
 * runs it on the calling thread. For responses not served from cache, it feeds received bytes and
 * elapsed time to the bandwidth tracker and queues a stats task on a background executor.
 * IOExceptions are rethrown as NetworkError.
 */
package com.torlevik.meetingcall.videocall;

import android.net.TrafficStats;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpRequestExecutor {

    /**
     * Shared by every request and created once in the static initializer, with 60-second connect,
     * read and write timeouts.
     */
    public static OkHttpClient client = null;

    static {
        if (client == null) {
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS).build();
        }
    }

    /**
     * Every value in a header's list becomes its own header line, and null value lists are
     * skipped. requestBuilder.headers replaces everything set earlier, so the User-Agent added
     * first is dropped. It is then added again only when the copied map has no User-Agent of its
     * own.
     */
    public static void applyHeaders(Request.Builder requestBuilder, ApiRequest httpRequest) {

        if (httpRequest.userAgent != null) {
            requestBuilder.addHeader("User-Agent", httpRequest.userAgent);
        }

        Headers.Builder headerBuilder = new Headers.Builder();

        try {

            HashMap<String, List<String>> headers = httpRequest.headers;

            if (headers != null) {

                for (Map.Entry<String, List<String>> entry :
                        headers.entrySet()) {

                    String key = entry.getKey();
                    List<String> values = entry.getValue();

                    if (values != null) {
                        for (String value : values
                        ) {
                            headerBuilder.add(key, value);

                        }
                    }

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        Headers headers = headerBuilder.build();

        if (headers != null) {

            requestBuilder.headers(headers);

            if (httpRequest.userAgent != null) {

                if (!headers.names().contains("User-Agent")) {

                    requestBuilder.addHeader("User-Agent", httpRequest.userAgent);

                }

            }

        }

    }

    /**
     * Blocks the calling thread until the response arrives. The Call object is kept on apiRequest
     * before it runs.
     */
    public static Response execute(ApiRequest apiRequest) throws NetworkError {

        Response httpResponse = null;

        try {

            Request.Builder requestBuilder = new Request.Builder()
                    .url(apiRequest.getUrl());

            applyHeaders(requestBuilder, apiRequest);

            RequestBody httpPostBody = null;
            // Method codes are 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 PATCH and 6 OPTIONS. Any
            // other code leaves the builder on OkHttp's default method, GET.
            switch (apiRequest.method) {
                case 0:
                    requestBuilder = requestBuilder.get();
                    break;
                case 1:
                    httpPostBody = apiRequest.getRequestBody();
                    requestBuilder = requestBuilder.post(httpPostBody);
                    break;
                case 2:
                    httpPostBody = apiRequest.getRequestBody();
                    requestBuilder = requestBuilder.put(httpPostBody);
                    break;
                case 3:
                    httpPostBody = apiRequest.getRequestBody();
                    requestBuilder = requestBuilder.delete(httpPostBody);
                    break;
                case 4:
                    requestBuilder = requestBuilder.head();
                    break;
                case 5:
                    httpPostBody = apiRequest.getRequestBody();
                    requestBuilder = requestBuilder.patch(httpPostBody);
                    break;
                case 6:
                    requestBuilder = requestBuilder.method("OPTIONS", null);
                    break;
                default:
                    break;
            }

            Request request = requestBuilder.build();
            apiRequest.call = client.newCall(request);
            // The device-wide receive counter is read just before and just after the call, so the
            // difference covers all traffic received in that window, not only this response.
            long startTime = System.currentTimeMillis(), rxBytes = 0, rxBytes2 = 0;
            rxBytes = TrafficStats.getTotalRxBytes();
            httpResponse = apiRequest.call.execute();
            long endTime = System.currentTimeMillis();
            // Responses served from cache are skipped, so bandwidth samples reflect only network
            // transfers.
            if (httpResponse.cacheResponse() == null) {
                rxBytes2 = TrafficStats.getTotalRxBytes();
                // Counters of 5000 and 12000 give a 7000-byte sample. If either counter is
                // unsupported, the response's declared body length is used instead, which OkHttp
                // reports as -1 when unknown.
                if (rxBytes != TrafficStats.UNSUPPORTED && rxBytes2 != TrafficStats.UNSUPPORTED) {
                    rxBytes = rxBytes2 - rxBytes;
                } else {
                    rxBytes = httpResponse.body().contentLength();
                }
                BandwidthTracker.getInstance().addSample(rxBytes, endTime - startTime);
                if (httpPostBody != null) {
                    if (httpPostBody.contentLength() != 0) {
                        httpPostBody.contentLength();
                    }
                }
                httpResponse.body().contentLength();
                CoreExecutors.getInstance().executorSupplier.backgroundExecutor.execute(new NetworkStatsTask());
            }
            return httpResponse;
        } catch (IOException e) {
            throw new NetworkError(e);
        }
    }

}
