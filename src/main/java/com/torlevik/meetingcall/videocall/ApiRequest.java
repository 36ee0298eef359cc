package com.torlevik.meetingcall.videocall;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;


/**
 * One HTTP request of the HTTP layer (url, method 0 GET ... 6 OPTIONS, headers, body), carried out
 * by HttpRequestExecutor. Made with an activity, it fetches how long the meeting has been running.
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

    /**
     * Fetches the seconds since the meeting started; the callback hears onStart and then onValue
     * with an Integer (0 when the server does not know) on the main thread.
     */
    public void execute(String meetingId, String token, final ValueReceiver callback) {
        url = MediaFactory.scheme(false) + "://" + MediaFactory.apiHost + "/v2/rooms/" + meetingId + "/session";
        method = 0;
        headers.put("Authorization", new ArrayList<>(Collections.singletonList(token)));
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart();
        CoreExecutors.getInstance().executorSupplier.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int seconds = 0;
                try (Response response = HttpRequestExecutor.execute(ApiRequest.this)) {
                    if (response.isSuccessful()) {
                        long start = JsonUtils.parse(response.body().string()).optLong("start");
                        if (start > 0) {
                            seconds = (int) Math.max(0, (System.currentTimeMillis() - start) / 1000);
                        }
                    }
                } catch (Exception e) {
                    AppLog.log("Error in meeting session time \n " + e.getMessage(), "ERROR");
                }
                final Integer value = seconds;
                delivered = true;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onValue(value);
                    }
                });
            }
        });
    }
}
