package com.torlevik.meetingcall.videocall;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;


/**
 * One HTTP request of the HTTP layer (url, method 0 GET ... 6 OPTIONS, headers, body), run by
 * ApiCallRunnable through HttpRequestExecutor; the outcome goes to its listener. Made with an activity, it fetches how long the meeting has been running.
 */
public class ApiRequest {
    /** Serialises response decoding. */
    public static final Object decodeLock = new Object();

    public final Activity activity;
    public String url;
    public int method;
    public String userAgent;
    public final HashMap<String, List<String>> headers = new HashMap<>();
    public String body;
    public Call call;
    public int attempt;
    public int timeout;
    public int responseType;
    public boolean delivered;

    public ApiRequest(Activity activity) {
        this.activity = activity;
    }

    public String getUrl() {
        return url;
    }

    public RequestBody getRequestBody() {
        return RequestBody.create(body == null ? "" : body, MediaType.get("application/json; charset=utf-8"));
    }

    /** Where the outcome goes (on the main thread): the decoded result, or the error. */
    public interface ResponseListener {
        void onResponse(ApiResult result);

        void onError(ApiError error);
    }

    public ResponseListener listener;

    public void deliverResponse(ApiResult result) {
        if (listener != null) listener.onResponse(result);
    }

    public void deliverError(ApiError error) {
        if (listener != null) listener.onError(error);
    }

    /** The raw response, for a request that asked for it (responseType 4); the listener gets it as the result. */
    public void deliverOkHttpResponse(Response response) {
        if (listener != null) {
            ApiResult result = ApiResult.success(response);
            result.response = response;
            listener.onResponse(result);
        }
    }

    /**
     * Fetches the seconds since the meeting started; the callback hears onStart and then onValue
     * with an Integer (0 when the server does not know) on the main thread.
     */
    public void execute(String meetingId, String token, final ValueReceiver callback) {
        url = MediaFactory.scheme(false) + "://" + MediaFactory.apiHost + "/v2/rooms/" + meetingId + "/session";
        method = 0;
        responseType = 2; // a JSON object
        headers.put("Authorization", new ArrayList<>(Collections.singletonList(token)));
        listener = new ResponseListener() {
            @Override
            public void onResponse(ApiResult result) {
                long start = ((JSONObject) result.result).optLong("start");
                callback.onValue(start > 0 ? (int) Math.max(0, (System.currentTimeMillis() - start) / 1000) : 0);
            }

            @Override
            public void onError(ApiError error) {
                AppLog.log("Error in meeting session time \n " + error.errorCode + " " + error.errorDetail, "ERROR");
                callback.onValue(0);
            }
        };
        callback.onStart();
        CoreExecutors.getInstance().executorSupplier.backgroundExecutor.execute(new ApiCallRunnable(this));
    }
}
