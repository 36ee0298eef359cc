// Stand-in for the mediasoup client library (io.github.garvitia.mediasoup), whose native part cannot load here.
// The signalling side is real: the Device loads the router capabilities, transports call their listener's connect
// and produce and keep the ids that the server gives; media (tracks, RTP) is not sent.
package io.github.garvitia.mediasoup;

import org.json.JSONObject;

/** A transport keeps the id that the server gave; the first use connects it through the listener. */
public abstract class Transport {
    public interface Listener {
        void onConnect(Transport transport, String dtlsParameters);

        void onConnectionStateChange(Transport transport, String connectionState);
    }

    final Device device;
    private final String id;
    private final String serverDtlsParameters;
    protected boolean connected;
    protected boolean closed;

    Transport(Device device, String id, String serverDtlsParameters) {
        this.device = device;
        this.id = id;
        this.serverDtlsParameters = serverDtlsParameters;
    }

    public String getId() {
        return id;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    protected void connectOnce(Listener listener) {
        if (closed) throw new MediasoupException("transport closed");
        if (connected) return;
        connected = true;
        JSONObject dtls = new JSONObject();
        try {
            dtls.put("role", "client");
            JSONObject server = serverDtlsParameters == null ? null : new JSONObject(serverDtlsParameters);
            dtls.put("fingerprints", server != null && server.has("fingerprints") ? server.get("fingerprints") : new org.json.JSONArray());
        } catch (Exception e) {
            throw new MediasoupException(e.getMessage());
        }
        listener.onConnect(this, dtls.toString());
        listener.onConnectionStateChange(this, "connected");
    }
}
