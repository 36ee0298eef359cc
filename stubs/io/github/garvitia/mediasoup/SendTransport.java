// Stand-in for the mediasoup client library (io.github.garvitia.mediasoup), whose native part cannot load here.
// The signalling side is real: the Device loads the router capabilities, transports call their listener's connect
// and produce and keep the ids that the server gives; media (tracks, RTP) is not sent.
package io.github.garvitia.mediasoup;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpParameters;

public class SendTransport extends Transport {
    public interface Listener extends Transport.Listener {
        String onProduce(Transport transport, String kind, String rtpParameters, String appData);

        String onProduceData(Transport transport, String sctpStreamParameters, String label, String protocol, String appData);
    }

    private final Listener listener;

    SendTransport(Device device, Listener listener, String id, String dtlsParameters) {
        super(device, id, dtlsParameters);
        this.listener = listener;
    }

    public Producer produce(Producer.Listener producerListener, MediaStreamTrack track, List<RtpParameters.Encoding> encodings,
                            String codecOptions) {
        return produce(producerListener, track, encodings, codecOptions, null);
    }

    /** Connects on first use, asks the listener (the server) for the producer id, and returns the producer. */
    public Producer produce(Producer.Listener producerListener, MediaStreamTrack track, List<RtpParameters.Encoding> encodings,
                            String codecOptions, String appData) {
        if (track == null) throw new MediasoupException("missing track");
        if (track.isDisposed()) throw new MediasoupException("track ended");
        String kind = track.kind();
        if (!device.canProduce(kind)) throw new MediasoupException("cannot produce " + kind);
        connectOnce(listener);
        String app = appData == null ? "{}" : appData;
        String id = listener.onProduce(this, kind, rtpParameters(kind, encodings, codecOptions).toString(), app);
        if (id == null || id.isEmpty()) throw new MediasoupException("produce failed: no producer id");
        return new Producer(producerListener, id, kind, track, app);
    }

    /**
     * Builds the rtpParameters handed to onProduce from a copy of the router's first codec of that
     * kind plus the given encodings, with no SDP step; the real client takes them from the local
     * WebRTC offer, so the payload types, SSRCs, MID and header extensions that offer gives are
     * absent here.
     */
    private JSONObject rtpParameters(String kind, List<RtpParameters.Encoding> encodings, String codecOptions) {
        JSONObject json = new JSONObject();
        try {
            JSONArray codecs = new JSONArray();
            JSONObject codec = device.codecFor(kind);
            if (codec != null) codecs.put(new JSONObject(codec.toString()));
            json.put("codecs", codecs);
            JSONArray list = new JSONArray();
            if (encodings != null) {
                for (RtpParameters.Encoding e : encodings) {
                    JSONObject o = new JSONObject();
                    o.putOpt("rid", e.rid);
                    o.put("active", e.active);
                    o.putOpt("maxBitrate", e.maxBitrateBps);
                    o.putOpt("maxFramerate", e.maxFramerate);
                    o.putOpt("scaleResolutionDownBy", e.scaleResolutionDownBy);
                    list.put(o);
                }
            }
            json.put("encodings", list);
            if (codecOptions != null) json.put("codecOptions", new JSONObject(codecOptions));
        } catch (Exception e) {
            throw new MediasoupException(e.getMessage());
        }
        return json;
    }
}
