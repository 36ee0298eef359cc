package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

public final class ProtooClient extends Peer {
    public ProtooClient(SocketConnection socketConnection, MultiKindHolder multiKindHolder) {
        super(socketConnection, multiKindHolder);
    }

    /**
     * Returns immediately, and the request is carried out by a kind-3 TaskDispatcher.
     */
    public final PendingRequest3 asyncRequest(String str, JSONObject jSONObject) {
        LogFactory.ensureInit();
        return new PendingRequest3(new TaskDispatcher(this, str, jSONObject, 3));
    }

    /**
     * Builds the body from peerOperation, then sends it as a blocking request.
     */
    public final String syncRequest(String str, PeerOperation peerOperation) {
        JSONObject jSONObject = new JSONObject();
        peerOperation.populateJoinRequest(jSONObject);
        return syncRequest(str, jSONObject);
    }

    /**
     * Blocks until the reply arrives. Any failure is logged and rethrown as LoadException, which
     * callers see unchecked.
     */
    public final String syncRequest(String str, JSONObject jSONObject) {
        try {
            LogFactory.ensureInit();
            try {
                return (String) asyncRequest(str, jSONObject).get();
            } catch (Throwable th) {
                AppLog.log(AnalyticsLogger.startMessage("error in Protoo :: syncRequest-method + ", str, "\n ")
                        .append(th.getMessage()).toString(), "ERROR");
                th.getMessage();
                throw new LoadException();
            }
        } catch (Throwable thrown) {
            // rethrows the checked LoadException without declaring it
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
