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
    public final TrackHolder kind;
    public final TrackHolder appData;
    public MediaStreamTrack track;
    private boolean paused;
    private boolean closed;

    public Producer(Listener listener, String id, String kind, MediaStreamTrack track, String appData) {
        this.listener = listener;
        this.id = id;
        this.kind = new TrackHolder(kind);
        this.appData = new TrackHolder(appData);
        this.track = track;
    }

    public String getId() {
        return id;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
        if (track != null) track.setEnabled(false);
    }

    public void resume() {
        paused = false;
        if (track != null && !track.isDisposed()) track.setEnabled(true);
    }

    public void close() {
        closed = true;
    }

    /** stats: one outbound-rtp entry for this producer's kind */
    public String getStats() {
        JSONArray stats = new JSONArray();
        try {
            JSONObject entry = new JSONObject();
            entry.put("type", "outbound-rtp");
            entry.put("kind", kind.getValue());
            entry.put("producerId", id);
            entry.put("paused", paused);
            stats.put(entry);
        } catch (Exception ignored) {
        }
        return stats.toString();
    }
}
