// Stand-in for the mediasoup client library (io.github.garvitia.mediasoup), whose native part cannot load here.
// The signalling side is real: the Device loads the router capabilities, transports call their listener's connect
// and produce and keep the ids that the server gives; media (tracks, RTP) is not sent.
package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.TrackHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnectionFactory;

/** Loads the router's RTP capabilities and makes the send and receive transports. */
public class Device {
    public final PeerConnectionFactory factory;
    /** The device's RTP capabilities (a JSON string), known once loaded. */
    public final TrackHolder rtpCapabilities = new TrackHolder(null);
    private JSONObject routerCapabilities;

    public Device(PeerConnectionFactory factory) {
        this.factory = factory;
    }

    public void load(String routerRtpCapabilities) {
        if (routerCapabilities != null) throw new MediasoupException("already loaded");
        try {
            JSONObject caps = new JSONObject(routerRtpCapabilities);
            JSONArray codecs = caps.optJSONArray("codecs");
            if (codecs == null) throw new MediasoupException("missing codecs");
            routerCapabilities = caps;
            rtpCapabilities.set(caps.toString());
        } catch (JSONException e) {
            throw new MediasoupException("invalid routerRtpCapabilities: " + e.getMessage());
        }
    }

    public boolean isLoaded() {
        return routerCapabilities != null;
    }

    /** Whether the router has a codec of that kind. */
    public boolean canProduce(String kind) {
        if (routerCapabilities == null) throw new MediasoupException("not loaded");
        if (!"audio".equals(kind) && !"video".equals(kind)) throw new MediasoupException("invalid kind " + kind);
        return codecFor(kind) != null;
    }

    JSONObject codecFor(String kind) {
        JSONArray codecs = routerCapabilities.optJSONArray("codecs");
        for (int i = 0; i < codecs.length(); i++) {
            JSONObject codec = codecs.optJSONObject(i);
            if (codec != null && kind.equals(codec.optString("kind"))) return codec;
        }
        return null;
    }

    public SendTransport createSendTransport(SendTransport.Listener listener, String id, String iceParameters,
                                             String iceCandidates, String dtlsParameters) {
        if (routerCapabilities == null) throw new MediasoupException("not loaded");
        return new SendTransport(this, listener, id, dtlsParameters);
    }

    public RecvTransport createRecvTransport(RecvTransport.Listener listener, String id, String iceParameters,
                                             String iceCandidates, String dtlsParameters) {
        if (routerCapabilities == null) throw new MediasoupException("not loaded");
        return new RecvTransport(this, listener, id, dtlsParameters);
    }
}
