/*
 * OkHttp WebSocket listener that ties one SocketConnection to its Peer. On open it marks the
 * connection live, tells global meeting-state listeners CONNECTED and posts a room task to the
 * call controller's main handler. Text frames are parsed as JSON into request, response or
 * notification messages, which are posted to that handler or matched against the peer's pending
 * requests by id. A close marks the connection and the peer closed. A failure within the backoff
 * limit schedules a reconnect after an exponentially growing delay; past the limit it closes the
 * connection and the peer. The connection's closed flag gates onOpen, onClosed, onFailure and the
 * text onMessage.
 */
package com.torlevik.meetingcall.videocall;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketMessageListener extends WebSocketListener {
    public final SocketConnection connection;
    public SocketMessageListener(SocketConnection connection){
        this.connection = connection;
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        SocketConnection connection = this.connection;
        // A late open on an already closed connection is ignored, so it is not revived.
        if (connection.closed) return;

        LogFactory.enter();
        connection.webSocket=webSocket;
        connection.connected=true;
        Peer peer = connection.peer;

        // Peer work is skipped when no peer is attached or it is already closed; the socket state
        // above is still updated.
        if (peer != null && !peer.closed){
            Log2.log(4, "Peer", "onOpen()");
            MultiKindHolder handler = peer.holder;

            // Every registered meeting-state listener hears CONNECTED before the telemetry trace
            // and the room task.
            for (MeetingStateListener listener : (ArrayList<MeetingStateListener>) GlobalState.stateListeners) {
                listener.onMeetingStateChanged("CONNECTED");
            }
            // A telemetry failure is caught and logged, so it cannot stop the room task posted
            // below.
            try {
                CallController callController2 = (CallController) handler.value;
                if (callController2.telemetry != null) {
                    callController2.telemetry.traceAutoComplete("Meeting is in CONNECTED State", null, null, 2, "SUCCESS");
                }
            } catch (Exception e) {
                Object[] args = new Object[1];
                LogFactory.getLogger("VideoSDK");
                args[0] = e.getMessage();
                TaggedLogger.error(args);
            }
            CallController callController = (CallController) handler.value;
            LogFactory.enter();
            // Posting to mainHandler runs the room task on that handler's thread instead of
            // OkHttp's callback thread.
            callController.mainHandler.post(new RoomTask(callController, 5));
        }
        BackoffPolicy backoff = connection.backoff;
        // A successful open resets the attempt count, so the next failure starts again at the
        // initial delay (attempts 0 gives factor^0 × initialDelay).
        if (backoff.attempts != 0) {
            backoff.attempts = 0;
        }

    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString byteString) {
        // Binary frames are only logged; only text frames are parsed and reach the peer.
        LogFactory.enter();
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        LogFactory.exit();
        SocketConnection connection = this.connection;
        // Only the first close is handled; the flag is set right away, so later close or failure
        // callbacks return early.
        if (connection.closed) return;
        connection.closed=true;
        connection.connected=false;
        BackoffPolicy backoff = connection.backoff;
        if (backoff.attempts != 0) {
            backoff.attempts = 0;
        }
        Peer peer = connection.peer;
        if (peer != null && !peer.closed){
            Log2.log(3, "Peer", "onClose()");
            // peer.closed is set before scheduleRun, so the other callbacks skip this peer from
            // then on.
            peer.closed = true;
            peer.holder.scheduleRun();
        }
    }

    @Override

    public final void onClosing(WebSocket webSocket, int code, String reason) {
        // Only logs; close handling is done in onClosed.
        LogFactory.exit();
    }

    @Override
    public final void onMessage(WebSocket webSocket, String message) {
        LogFactory.enter();
        SocketConnection connection = this.connection;
        if (connection.closed) return;

        Log2.log(4, "message", "parse() ");
        // data stays null for invalid JSON or any frame that fails the field checks below, and
        // such frames are logged and dropped.
        IncomingMessage data = null;
        JSONObject json = null;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            Log2.log(2, "message", String.format("parse() | invalid JSON: %s", e.getMessage()));
        }
        if (json != null) {
            // The type is decided by the first true flag in the order request, response,
            // notification, since optBoolean gives false when a flag is absent; a frame with both
            // request and response true is treated as a request.
            if (json.optBoolean("request")) {
                String method = json.optString("method");
                long id = json.optLong("id");
                if (TextUtils.isEmpty(method)) {
                    Log2.log(2, "message", "parse() | missing/invalid method field. rawData: " + message);
                } else if (id == 0L) {
                    Log2.log(2, "message", "parse() | missing/invalid id field. rawData: " + message);
                } else {
                    RequestMessage request = new RequestMessage(json.optJSONObject("data"), 5);
                    request.method = method;
                    request.id = id;
                    data = request;
                }
            } else if (json.optBoolean("response")) {
                long id = json.optLong("id");
                if (id == 0L) {
                    Log2.log(2, "message", "parse() | missing/invalid id field. rawData: " + message);
                } else if (!json.optBoolean("ok")) {
                    long errorCode = json.optLong("errorCode");
                    String errorReason = json.optString("errorReason");
                    ResponseMessage response = new ResponseMessage();
                    response.id = id;
                    response.ok = false;
                    response.errorCode = errorCode;
                    response.errorReason = errorReason;
                    data = response;
                } else {
                    ResponseMessage response = new ResponseMessage(json.optJSONObject("data"), 5);
                    response.id = id;
                    response.ok = true;
                    data = response;
                }
            } else if (!json.optBoolean("notification")) {
                Log2.log(2, "message", "parse() | missing request/response field. rawData: " + message);
            } else {
                String method = json.optString("method");
                if (TextUtils.isEmpty(method)) {
                    Log2.log(2, "message", "parse() | missing/invalid method field. rawData: " + message);
                } else {
                    NotificationMessage notification = new NotificationMessage(json.optJSONObject("data"), 5);
                    notification.method = method;
                    data = notification;
                }
            }
        }
        if (data==null) return;

        Peer peer = connection.peer;
        // Parsed messages are dropped when no open peer is attached.
        if (peer != null && !peer.closed){
            Log2.log(4, "Peer", "onMessage()");
            MultiKindHolder handler = peer.holder;
            if (data instanceof RequestMessage) {
                Object[] args = new Object[1];
                RequestMessage request = (RequestMessage) data;
                // Request handling is posted to the main handler together with a responder built
                // from the peer and this request.
                RequestResponder responder = new RequestResponder(peer, request);
                args[0] = ((JSONObject) request.data).toString();
                LogFactory.trace(args);
                ((CallController) handler.value).mainHandler.post(new TaskRunnable(handler, request, responder, 6));
            } else if (data instanceof ResponseMessage) {
                ResponseMessage response = (ResponseMessage) data;
                HashMap pendingRequests = peer.pendingRequests;
                long id = response.id;
                // remove both finds and unregisters the pending request, so a second response with
                // the same id finds nothing and is only logged.
                PendingRequest pending = (PendingRequest) pendingRequests.remove(Long.valueOf(id));
                if (pending == null) {
                    Log2.log(2, "Peer", "received response does not match any sent request [id:" + id + "]");
                } else {
                    // Cancels the pending request's own queued callback on timeoutHandler before
                    // resolving or rejecting it.
                    pending.owner.timeoutHandler.removeCallbacks(pending);
                    if (response.ok) {
                        pending.resolve(((JSONObject) response.data).toString());
                    } else {
                        pending.reject(response.errorCode, response.errorReason);
                    }
                }
            } else if (data instanceof NotificationMessage) {
                IncomingMessage notification = (NotificationMessage) data;
                ((JSONObject) notification.data).toString();
                LogFactory.enter();
                ((CallController) handler.value).mainHandler.post(new DispatchTask(handler, notification, 18));
            }
        }
    }


    @Override
    public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
        LogFactory.exit();
        SocketConnection connection = this.connection;

        // A failure after close does nothing, so no reconnect is scheduled for a closed
        // connection.
        if ( connection.closed) return;

        BackoffPolicy backoff = connection.backoff;

        // Exponential backoff; -1 once the attempt limit is exceeded
        int attempts = backoff.attempts;
        int retryDelay;
        // Example: factor 2, initialDelay 1000, maxDelay 8000, maxAttempts 5 gives 1000, 2000,
        // 4000, 8000, 8000, 8000 for attempts 0 to 5, and -1 at attempt 6. The int cast saturates
        // at Integer.MAX_VALUE for huge products, so min still caps the delay at maxDelay.
        if (attempts > backoff.maxAttempts) {
            retryDelay = -1;
        } else {
            double initialDelay = backoff.initialDelay;
            retryDelay = Math.min((int) (Math.pow(backoff.factor, attempts) * initialDelay), backoff.maxDelay);
        }

        // Giving up closes the connection and the peer and resets attempts, without scheduling a
        // reconnect.
        if (retryDelay == -1) {

            LogFactory.warn();
            connection.closed=true;

            Peer peer = connection.peer;
            if (peer != null && !peer.closed){
                Log2.log(3, "Peer", "onClose()");
                peer.closed = true;
                peer.holder.scheduleRun();
            }
            if (backoff.attempts != 0) {
                backoff.attempts = 0;
            }
            return;
        }


        LogFactory.enter();
        // The reconnect is queued on the connection's own handler before the peer is notified.
        connection.handler.postDelayed(new ReconnectTask(connection, 1), retryDelay);

        Peer peer = connection.peer;
        if (peer != null ) {
            MultiKindHolder handler = peer.holder;
            // connected becomes true in onOpen and picks the notice: a failure after an open posts
            // RoomTask2 kind 2 (logged onFail), a failure before any open posts kind 1 (logged
            // onDisconnected).
            if(connection.connected){
                if (!peer.closed){
                    Log2.log(2, "Peer", "onFail()");
                    ((CallController) handler.value).mainHandler.post(new RoomTask2(handler, 2));
                }
            } else {
                if (!peer.closed) {
                    Log2.log(3, "Peer", "onDisconnected()");
                    ((CallController) handler.value).mainHandler.post(new RoomTask2(handler, 1));
                }
            }
        }
    }
}
