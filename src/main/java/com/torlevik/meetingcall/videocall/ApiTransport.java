/*
 * Sends serialized payloads as HTTP POST requests to one fixed endpoint, using an OkHttp client
 * built once in the constructor from a caller's client plus an optional authenticator and
 * interceptors. send enqueues the call and returns a Completion at once. OkHttp's callback later
 * completes it true on a 2xx status, or false on any other status or an I/O failure, and logs a
 * warning in each failure case. shutdown cancels the calls and tears down the client's executor
 * and pooled connections.
 */
package com.torlevik.meetingcall.videocall;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts export requests to the endpoint as JSON, with the configured headers.
 */
public final class ApiTransport {
    public static final Logger LOGGER = Logger.getLogger(ApiTransport.class.getName());

    public final String serialization;
    public final OkHttpClient client;
    public final String endpoint;
    public final Headers headers;

    public ApiTransport(Authenticator authentication, String serialization, OkHttpClient client,
                        List<Interceptor> interceptors, String endpoint, Headers headers) {
        // newBuilder leaves the passed client unchanged; the authenticator and the interceptors,
        // added in list order, go only onto the copy built below.
        OkHttpClient.Builder builder = client.newBuilder();
        if (authentication != null) {
            builder.authenticator(authentication);
        }
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        this.serialization = serialization;
        this.client = builder.build();
        this.endpoint = endpoint;
        this.headers = headers;
    }

    /**
     * Sends payload; the result succeeds when the endpoint answers with a 2xx status.
     */
    public final Completion send(Node payload) {
        Request.Builder request = new Request.Builder().url(endpoint).post(new JsonRequestBody(payload));
        if (headers != null) {
            request.headers(headers);
        }
        Completion result = new Completion();
        // enqueue returns at once, so the Completion below is returned unfinished and is completed
        // later on an OkHttp dispatcher thread.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LOGGER.log(Level.WARNING, "Failed to export spans to " + endpoint + ": " + e.getMessage());
                result.completeFalse();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        result.completeTrue();
                    } else {
                        LOGGER.log(Level.WARNING, "Failed to export spans. Server responded with HTTP status code " + response.code());
                        result.completeFalse();
                    }
                } finally {
                    // Closing in finally releases the body and its connection even when completing
                    // the result throws.
                    response.close();
                }
            }
        });
        return result;
    }

    /**
     * Cancels queued and running calls, stops the dispatcher's threads without waiting for them,
     * then evicts the idle pooled connections.
     */
    public final void shutdown() {
        client.dispatcher().cancelAll();
        client.dispatcher().executorService().shutdownNow();
        client.connectionPool().evictAll();
    }
}
