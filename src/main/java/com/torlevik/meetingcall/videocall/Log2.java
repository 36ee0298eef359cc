package com.torlevik.meetingcall.videocall;

import android.util.Log;

import com.airbnb.lottie.utils.GammaEvaluator;

/**
 * Logging, index checks and small shared constants.
 */
public final class Log2 {
    /**
     * The key of the current span in a context.
     */
    public static final ContextKey SPAN_KEY = new SpanContextKey(1);

    /**
     * Returned by a conditional update whose condition did not hold.
     */
    public static final MarkerSymbol CONDITION_FALSE = new MarkerSymbol("CONDITION_FALSE");

    /**
     * The writer that turns HTTP response bodies into objects; made on first use and then
     * shared by all requests.
     */
    public static LogWriter logWriter;

    private Log2() {
    }

    /**
     * Writes message to the system log at priority (Log.VERBOSE .. Log.ASSERT) under tag.
     */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    /**
     * The color fraction of the way from startColor to endColor, blended in linear light.
     */
    public static int blend(float fraction, int startColor, int endColor) {
        return GammaEvaluator.evaluate(fraction, startColor, endColor);
    }

    /**
     * Checks that index is a valid element index (0 <= index < size) and returns it.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    public static int checkIndex(int index, int size) {
        return checkElementIndex(index, size);
    }

    /**
     * Checks that start..end is a valid range of a list of the given size
     * (0 <= start <= end <= size).
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") must be within [0, " + size + "]");
        }
    }

    public static void checkRange(int start, int end, int size) {
        checkPositionIndexes(start, end, size);
    }

    /**
     * The response body decoded as an image (an HTTP request asking for a bitmap).
     */
    public static ApiResult decodeResponse(okhttp3.Response response) {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap == null) {
            ApiError error = new ApiError(new java.io.IOException("not an image"));
            error.errorDetail = "parseError";
            return new ApiResult(error);
        }
        return ApiResult.success(bitmap);
    }

    /**
     * Ends an HTTP request: the response body is closed unless the raw response was handed over
     * (responseType 4).
     */
    public static void finish(okhttp3.Response response, ApiRequest request) {
        if (response != null && response.body() != null && request.responseType != 4) {
            response.body().close();
        }
    }
}
