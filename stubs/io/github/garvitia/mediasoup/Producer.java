// Stand-in for the mediasoup client library (io.github.garvitia.mediasoup), whose native part cannot load here.
// The signalling side is real: the Device loads the router capabilities, transports call their listener's connect
// and produce and keep the ids that the server gives; media (tracks, RTP) is not sent.
package io.github.garvitia.mediasoup;

import com.torlevik.meetingcall.videocall.TrackHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;

public class Producer {
    public interface Listener {
        void onTransportClose(Producer producer);
    }

    public final Listener listener;
    private final String id;
    /** kind */
    public final TrackHolder OooO0Oo;
    /** appData */
    public final TrackHolder OooO0o;
    /** track */
    public MediaStreamTrack OooO0O0;
    private boolean paused;
    private boolean closed;

    public Producer(Listener listener, String id, String kind, MediaStreamTrack track, String appData) {
        this.listener = listener;
        this.id = id;
        this.OooO0Oo = new TrackHolder(kind);
        this.OooO0o = new TrackHolder(appData);
        this.OooO0O0 = track;
    }

    /** id */
    public String OooOO0() {
        return id;
    }

    /** closed */
    public boolean OooO() {
        return closed;
    }

    /** paused */
    public boolean OooOO0O() {
        return paused;
    }

    public void pause() {
        paused = true;
        if (OooO0O0 != null) OooO0O0.setEnabled(false);
    }

    /** resume */
    public void OooOOO() {
        paused = false;
        if (OooO0O0 != null && !OooO0O0.isDisposed()) OooO0O0.setEnabled(true);
    }

    /** close */
    public void OooO0oo() {
        closed = true;
    }

    /** stats: one outbound-rtp entry for this producer's kind */
    public String OooOO0o() {
        JSONArray stats = new JSONArray();
        try {
            JSONObject entry = new JSONObject();
            entry.put("type", "outbound-rtp");
            entry.put("kind", OooO0Oo.getValue());
            entry.put("producerId", id);
            entry.put("paused", paused);
            stats.put(entry);
        } catch (Exception ignored) {
        }
        return stats.toString();
    }
}
