// Stand-in for the mediasoup client library (io.github.garvitia.mediasoup), whose native part cannot load here.
// The signalling side is real: the Device loads the router capabilities, transports call their listener's connect
// and produce and keep the ids that the server gives; media (tracks, RTP) is not sent.
package io.github.garvitia.mediasoup;

/** Data channels are never used (every data consumer is refused); only the null check of the lazy getters. */
public class DataProducer {
    public static Object checkInitialized(Object value) {
        if (value == null) {
            NullPointerException e = new NullPointerException("lateinit property has not been initialized");
            throw e;
        }
        return value;
    }
}
