// Stand-in for the mediasoup client library (io.github.garvitia.mediasoup), whose native part cannot load here.
// The signalling side is real: the Device loads the router capabilities, transports call their listener's connect
// and produce and keep the ids that the server gives; media (tracks, RTP) is not sent.
package io.github.garvitia.mediasoup;

public class MediasoupException extends RuntimeException {
    public MediasoupException(String message) {
        super(message);
    }
}
