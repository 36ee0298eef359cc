package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.Consumer;
import io.github.garvitia.mediasoup.Producer;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;

public final class StreamInfo {
    public final String id;
    public String type;
    public final MediaStreamTrack track;
    public Consumer consumer;

    /**
     * Producer-built streams leave consumer null.
     */
    public StreamInfo(Producer producer) {
        boolean z = false;
        try {
            // The literal text "null" is treated as empty app data, so the share flag stays false.
            JSONObject appData = (((String) producer.OooO0o.getValue()).equals("null")) ? new JSONObject()
                    : new JSONObject((String) producer.OooO0o.getValue());
            z = appData.optBoolean("share", false);
        } catch (JSONException e) {
            AppLog.log("Error in Stream() :: producer \n " + e.getMessage(), "ERROR");
            e.printStackTrace();
        }
        this.id = producer.OooOO0();
        // The share flag overrides the producer's own type value.
        this.type = z ? "share" : (String) producer.OooO0Oo.getValue();
        this.track = producer.OooO0O0;
    }

    public StreamInfo(Consumer consumer) {
        TrackHolder trackHolder = consumer.OooO0Oo;
        try {
            // As for a producer, the literal text "null" is empty app data, so the kind is used.
            JSONObject appData = (((String) consumer.OooO0o0.getValue()).equals("null")) ? new JSONObject()
                    : new JSONObject((String) consumer.OooO0o0.getValue());
            // Shared consumers are typed by track kind: video becomes "share" and audio becomes
            // "shareAudio". Any other kind leaves type null.
            if (appData.has("share") && appData.getBoolean("share")) {
                if (((MediaStreamTrack) trackHolder.getValue()).kind().equals("video")) {
                    this.type = "share";
                }
                if (((MediaStreamTrack) trackHolder.getValue()).kind().equals("audio")) {
                    this.type = "shareAudio";
                }
            } else {
                this.type = (String) consumer.OooO0OO.getValue();
            }
        } catch (JSONException e) {
            AppLog.log("Error in Stream() :: consumer \n " + e.getMessage(), "ERROR");
            e.printStackTrace();
        }
        this.id = consumer.OooOO0o();
        this.track = (MediaStreamTrack) trackHolder.getValue();
        this.consumer = consumer;
    }
}
