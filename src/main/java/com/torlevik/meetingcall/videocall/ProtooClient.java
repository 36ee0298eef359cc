/*
 * Adds request helpers to a Peer built on a socket connection. asyncRequest wraps the method name
 * and JSON body in a dispatcher task and returns a pending result at once; syncRequest blocks on
 * that result for the reply string.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

public final class ProtooClient extends Peer {
    public ProtooClient(SocketConnection socketConnection, MultiKindHolder multiKindHolder) {
        super(socketConnection, multiKindHolder);
    }

    public final PendingRequest3 asyncRequest(String str, JSONObject jSONObject) {
        LogFactory.ensureInit();
        return new PendingRequest3(new TaskDispatcher(this, str, jSONObject, 3));
    }

    /**
     * Builds the body from body, then sends it as a blocking request.
     */
    public final String syncRequest(String str, JsonSerializable body) throws LoadException {
        JSONObject jSONObject = new JSONObject();
        body.populate(jSONObject);
        return syncRequest(str, jSONObject);
    }

    /**
     * Blocks until the reply arrives. Any failure is logged and rethrown as LoadException.
     */
    public final String syncRequest(String str, JSONObject jSONObject) throws LoadException {
        try {
            LogFactory.ensureInit();
            try {
                // The cast expects the pending result to yield a String; any exception thrown by
                // get or by the cast is logged with the method name and becomes LoadException.
                return (String) asyncRequest(str, jSONObject).get();
            } catch (Throwable th) {
                AppLog.log(AnalyticsLogger.startMessage("error in Protoo :: syncRequest-method + ", str, "\n ")
                        .append(th.getMessage()).toString(), "ERROR");
                throw new LoadException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable leave without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
