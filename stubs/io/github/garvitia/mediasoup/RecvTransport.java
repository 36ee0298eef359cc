// Stand-in for the mediasoup client library (io.github.garvitia.mediasoup), whose native part cannot load here.
// The signalling side is real: the Device loads the router capabilities, transports call their listener's connect
// and produce and keep the ids that the server gives; media (tracks, RTP) is not sent.
package io.github.garvitia.mediasoup;

import org.webrtc.AudioTrack;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

public class RecvTransport extends Transport {
    public interface Listener extends Transport.Listener {
    }

    private final Listener listener;

    RecvTransport(Device device, Listener listener, String id, String dtlsParameters) {
        super(device, id, dtlsParameters);
        this.listener = listener;
    }

    /** Connects on first use and returns a consumer with a remote track of the given kind. */
    public Consumer consume(Consumer.Listener consumerListener, String id, String producerId, String kind,
                            String rtpParameters, String appData) {
        if (!"audio".equals(kind) && !"video".equals(kind)) throw new MediasoupException("invalid kind " + kind);
        connectOnce(listener);
        MediaStreamTrack track = "audio".equals(kind) ? new AudioTrack(PeerConnectionFactory.nextId("remote-audio-"))
                : new VideoTrack(PeerConnectionFactory.nextId("remote-video-"));
        return new Consumer(consumerListener, id, producerId, kind, track, appData == null ? "{}" : appData);
    }
}
