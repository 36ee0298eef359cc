// Stand-in for the mediasoup client library (io.github.garvitia.mediasoup), whose native part cannot load here.
// The signalling side is real: the Device loads the router capabilities, transports call their listener's connect
// and produce and keep the ids that the server gives; media (tracks, RTP) is not sent.
package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.TrackHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;

public class Consumer {
    public interface Listener {
        void onTransportClose(Consumer consumer);
    }

    public final Listener listener;
    private final String id;
    public final String producerId;
    /** kind */
    public final TrackHolder OooO0OO;
    /** track */
    public final TrackHolder OooO0Oo;
    /** appData */
    public final TrackHolder OooO0o0;
    private boolean paused;
    private boolean closed;

    public Consumer(Listener listener, String id, String producerId, String kind, MediaStreamTrack track, String appData) {
        this.listener = listener;
        this.id = id;
        this.producerId = producerId;
        this.OooO0OO = new TrackHolder(kind);
        this.OooO0Oo = new TrackHolder(track);
        this.OooO0o0 = new TrackHolder(appData);
    }

    /** id */
    public String OooOO0o() {
        return id;
    }

    public String getId() {
        return id;
    }

    /** paused */
    public boolean OooOOO0() {
        return paused;
    }

    /** pause */
    public void OooOOOO() {
        paused = true;
        ((MediaStreamTrack) OooO0Oo.getValue()).setEnabled(false);
    }

    public void pause() {
        OooOOOO();
    }

    /** resume */
    public void OooOOOo() {
        paused = false;
        ((MediaStreamTrack) OooO0Oo.getValue()).setEnabled(true);
    }

    /** closed */
    public boolean OooOO0O() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /** stats: one inbound-rtp entry for this consumer's kind */
    public String OooOOO() {
        JSONArray stats = new JSONArray();
        try {
            JSONObject entry = new JSONObject();
            entry.put("type", "inbound-rtp");
            entry.put("kind", OooO0OO.getValue());
            entry.put("consumerId", id);
            entry.put("paused", paused);
            stats.put(entry);
        } catch (Exception ignored) {
        }
        return stats.toString();
    }
}
