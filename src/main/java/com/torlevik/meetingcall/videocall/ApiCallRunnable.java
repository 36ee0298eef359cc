/*
 * Runs one HTTP call for an ApiRequest on the calling thread and hands the outcome to the shared
 * callback executor. run executes the request and then takes one of three paths. It passes the raw
 * Response on unchanged, or it turns a status of 400 or above into an error that carries the body
 * text, or it parses the body by response type into a string, JSONObject, JSONArray, decoded
 * result, drained placeholder or Gson-read object. Failures become ApiError values posted through
 * postResult, and Log2.finish runs last on every path, including early returns.
 */
package com.torlevik.meetingcall.videocall;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ApiCallRunnable is a class responsible for running an API request task,
 * processing the response, and handling errors or parsing the response based on the requested response type.
 */
public final class ApiCallRunnable implements Runnable
{

    /**
     * The request whose responseType, delivered flag and other fields drive every branch of run.
     */
    public final ApiRequest request;
    public final int attempt;
    public final int timeout;

    /**
     * Constructor that initializes the runnable with the specified request and
     * sets the attempt and timeout values from the request.
     *
     * @param request ApiRequest the API request to be executed
     */
    public ApiCallRunnable(ApiRequest request)
    {
        this.request = request;
        // attempt and timeout are copied once at construction, so later changes to the request's
        // int fields are not seen here.
        this.attempt = request.attempt;
        this.timeout = request.timeout;
    }


    /**
     * Posts an error for the request on the callback executor.
     *
     * @param request ApiRequest the original request
     * @param error ApiError the error that occurred
     */
    public final void postResult(final ApiRequest request, final ApiError error)
    {
        // Errors are handed to the same callback executor as successful results, wrapped in a
        // CaseRunnable together with this runnable.
        NetworkCore.getInstance().executors.callbackExecutor.execute(new CaseRunnable(this, request, error, 8));
    }

    @Override
    public final void run()
    {

        ApiRequest request = this.request;

        // Starts as null so the finally block receives null when execute throws before any
        // response exists.
        Response response = null;
        try
        {
            // Calling API
            response = HttpRequestExecutor.execute(request);
            int resultType = request.responseType;

            // Delivering the raw response
            if (resultType == 4)
            {
                // This path returns before the status check, so a 404 with type 4 still reaches
                // the callback as a Response rather than an ApiError; the finally block still runs
                // after the return.
                try
                {
                    // Mark the request as delivered
                    request.delivered = true;
                    // delivered is set before the hand-off; if execute throws here, the exception
                    // is only printed and no error is posted.
                    NetworkCore.getInstance().executors.callbackExecutor.execute(new ResponseDeliveryRunnable(request, response));
                    return;
                }
                catch (final Exception e)
                {
                    e.printStackTrace();
                    return;
                }
            }

            // Handling Error Response
            if (response.code() >= 400)
            {
                // For example, a 503 produces an ApiError with errorCode 503 and errorDetail
                // responseFromServerError.
                ApiError error = new ApiError(response);
                int code = response.code();

                // Parsing Error body (if available)
                try
                {
                    // Each link is checked so a missing body leaves errorBody unset instead of
                    // throwing.
                    if (error.response != null && error.response.body() != null && error.response.body().source() != null)
                    {
                        BufferedInput gson = JsonUtils.bufferOf(error.response.body().source());
                        // The local named timeout holds the byte source, not the timeout field.
                        ByteSource timeout = gson.source;
                        DataBuffer buffer = gson.buffer;

                        // The whole body is read into the buffer before it is decoded as a string.
                        buffer.readFully(timeout);
                        String errorBody = buffer.readString();
                        error.errorBody = errorBody;
                    }
                }
                catch (final Exception e)
                {
                    // A failed body read is only printed; the error is still posted below, just
                    // without errorBody.
                    e.printStackTrace();
                }

                error.errorCode = code;
                error.errorDetail = "responseFromServerError";
                this.postResult(request, error);
                return;
            }

            // The branches below test the value returned by AnalyticsLogger.ordinal, not the raw
            // responseType compared earlier.
            int responseType = AnalyticsLogger.ordinal(request.responseType);
            ApiResult result = null;
            // Each branch catches its own failure and records it as parseError with errorCode 0,
            // so a bad body is never reported as connectionError.
            if (responseType == 0)
            {
                try
                {
                    // String response
                    BufferedInput gson = JsonUtils.bufferOf(response.body().source());
                    ByteSource timeout = gson.source;
                    DataBuffer buffer = gson.buffer;

                    buffer.readFully(timeout);
                    String strResponse = buffer.readString();

                    result = ApiResult.success(strResponse);
                }
                catch (final Exception e)
                {
                    ApiError error = new ApiError(e);
                    error.errorCode = 0;
                    error.errorDetail = "parseError";
                    result = new ApiResult(error);
                }
            }
            else if (responseType == 1)
            {
                try
                {
                    // JsonObject response
                    BufferedInput gson = JsonUtils.bufferOf(response.body().source());
                    ByteSource timeout = gson.source;
                    DataBuffer buffer = gson.buffer;

                    buffer.readFully(timeout);
                    String strResponse = buffer.readString();

                    // The JSONObject constructor throws on text that is not an object, such as
                    // [1,2], which ends up as parseError.
                    result = ApiResult.success(new JSONObject(strResponse));
                }
                catch (final Exception e)
                {
                    ApiError error = new ApiError(e);
                    error.errorCode = 0;
                    error.errorDetail = "parseError";
                    result = new ApiResult(error);
                }
            }
            else if (responseType == 2)
            {
                try
                {
                    // JsonArray response
                    BufferedInput gson = JsonUtils.bufferOf(response.body().source());
                    ByteSource timeout = gson.source;
                    DataBuffer buffer = gson.buffer;

                    buffer.readFully(timeout);
                    String strResponse = buffer.readString();
                    result = ApiResult.success(new JSONArray(strResponse));
                }

                catch (final Exception e)
                {
                    ApiError error = new ApiError(e);
                    error.errorCode = 0;
                    error.errorDetail = "parseError";
                    result = new ApiResult(error);
                }
            }
            else if (responseType == 4)
            {
                // Decoding is serialized on ApiRequest.decodeLock, so only one thread holding that
                // lock decodes at a time.
                synchronized (ApiRequest.decodeLock)
                {
                    try
                    {
                        result = Log2.decodeResponse(response);
                    }
                    catch (final Exception e)
                    {
                        ApiError error = new ApiError(e);
                        error.errorCode = 0;
                        error.errorDetail = "parseError";
                        result = new ApiResult(error);
                    }
                }
            }
            else if (responseType == 5)
            {
                try
                {
                    // Prefetch response
                    BufferedInput gson = JsonUtils.bufferOf(response.body().source());
                    // Consume and discard the response body
                    long byteCount = Long.MAX_VALUE;
                    // Skipping Long.MAX_VALUE bytes drains whatever the body holds; the content is
                    // discarded and the result carries only the placeholder string.
                    gson.skip(byteCount);

                    result = ApiResult.success("prefetch"); // Dummy Result
                }
                catch (final Exception e)
                {
                    ApiError error = new ApiError(e);
                    error.errorCode = 0;
                    error.errorDetail = "parseError";
                    result = new ApiResult(error);
                }
            }
            else if (responseType == 6)
            {
                try
                {
                    // The shared writer is created on the first type 6 response and reused
                    // afterwards.
                    if (Log2.logWriter == null)
                    {
                        Gson gson = new Gson();
                        Log2.logWriter = new LogWriter(gson);
                    }

                    LogWriter writer = Log2.logWriter;

                    // The request names no type, so the JSON is read into maps, lists and values.
                    TypeAdapter typeAdapter = ((Gson) writer.gson).getAdapter(TypeToken.get((Type) Object.class));

                    Gson gson = (Gson) writer.gson;

                    // The holder pairs the Gson (first) with the adapter (second); both are read
                    // back from it below.
                    CustomTabsIntentHolder tis = new CustomTabsIntentHolder(gson, typeAdapter, 8);

                    ResponseBody body = response.body();
                    JsonReader reader = ((Gson) tis.first).newJsonReader(body.charStream());

                    // Read the json with the type adapter, closing the body afterwards
                    Object arrResponse;
                    try
                    {
                        arrResponse = ((TypeAdapter<?>) tis.second).read(reader);
                    }
                    finally
                    {
                        // The body is closed even when reading throws, and that exception then
                        // reaches the outer catch as parseError.
                        body.close();
                    }

                    result = ApiResult.success(arrResponse);

                }
                catch (final Exception e)
                {
                    ApiError error = new ApiError(e);
                    error.errorCode = 0;
                    error.errorDetail = "parseError";
                    result = new ApiResult(error);
                }
            }

            if (result.error == null)
            {
                // Attaching the Response lets the success callback reach it alongside the parsed
                // value.
                result.response = response;
                try
                {
                    request.delivered = true;
                    NetworkCore.getInstance().executors.callbackExecutor.execute(new ResultDeliveryRunnable(request, result));
                    return;
                }
                catch (final Exception e)
                {
                    // A failed success hand-off is only printed; no error is posted for it.
                    e.printStackTrace();
                }
            }
            else
            {
                // Parse errors leave through postResult like server and connection errors.
                this.postResult(request, result.error);
            }
        }
        catch (final Exception e)
        {
            // Connection error handling
            ApiError error = new ApiError(e);
            // Any exception not caught by an inner block, including one from
            // HttpRequestExecutor.execute, is reported as connectionError with errorCode 0.
            error.errorDetail = "connectionError";
            error.errorCode = 0;
            this.postResult(request, error);
        }
        finally
        {
            // Runs after every return above, with a null response when execute failed.
            Log2.finish(response, request);
        }
    }
}
