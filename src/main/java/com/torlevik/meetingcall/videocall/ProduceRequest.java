package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.Transport;

/** What the send transport asks to produce: kind, RTP parameters and app data. */
public final class ProduceRequest {
    public final Transport transport;
    public final String kind;
    public final String rtpParameters;
    public final String appData;

    public ProduceRequest(Transport transport, String kind, String rtpParameters, String appData) {
        this.transport = transport;
        this.kind = kind;
        this.rtpParameters = rtpParameters;
        this.appData = appData;
    }
}
