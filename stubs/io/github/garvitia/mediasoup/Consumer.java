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
    public final TrackHolder kind;
    public final TrackHolder track;
    public final TrackHolder appData;
    private boolean paused;
    private boolean closed;

    public Consumer(Listener listener, String id, String producerId, String kind, MediaStreamTrack track, String appData) {
        this.listener = listener;
        this.id = id;
        this.producerId = producerId;
        this.kind = new TrackHolder(kind);
        this.track = new TrackHolder(track);
        this.appData = new TrackHolder(appData);
    }

    public String getId() {
        return id;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
        ((MediaStreamTrack) track.getValue()).setEnabled(false);
    }

    public void resume() {
        paused = false;
        ((MediaStreamTrack) track.getValue()).setEnabled(true);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    /** stats: one inbound-rtp entry for this consumer's kind */
    public String getStats() {
        JSONArray stats = new JSONArray();
        try {
            JSONObject entry = new JSONObject();
            entry.put("type", "inbound-rtp");
            entry.put("kind", kind.getValue());
            entry.put("consumerId", id);
            entry.put("paused", paused);
            stats.put(entry);
        } catch (Exception ignored) {
        }
        return stats.toString();
    }
}
