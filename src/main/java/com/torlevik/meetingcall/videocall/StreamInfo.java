/*
 * Describes one media stream from either a mediasoup producer or a consumer: its id, its track, a
 * type label and, for consumers, the consumer itself. The type comes from a share flag in the JSON
 * app data, or else from the media kind.
 */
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

    public StreamInfo(Producer producer) {
        // Because this starts false, app data that fails to parse falls back to the producer's
        // kind.
        boolean z = false;
        try {
            JSONObject appData = (((String) producer.appData.getValue()).equals("null")) ? new JSONObject()
                    : new JSONObject((String) producer.appData.getValue());
            z = appData.optBoolean("share", false);
        } catch (JSONException e) {
            AppLog.log("Error in Stream() :: producer \n " + e.getMessage(), "ERROR");
            e.printStackTrace();
        }
        this.id = producer.getId();
        // E.g. app data {"share":true} gives share, while "null" or no flag gives the kind, such
        // as video.
        this.type = z ? "share" : (String) producer.kind.getValue();
        this.track = producer.track;
    }

    public StreamInfo(Consumer consumer) {
        TrackHolder trackHolder = consumer.track;
        try {
            // As for a producer, the literal text "null" is empty app data, so the kind is used.
            JSONObject appData = (((String) consumer.appData.getValue()).equals("null")) ? new JSONObject()
                    : new JSONObject((String) consumer.appData.getValue());
            // Checking has first avoids getBoolean throwing on a missing key; a value that is not
            // a boolean still throws and is logged.
            if (appData.has("share") && appData.getBoolean("share")) {
                // A share track whose kind is neither video nor audio leaves type null, and so
                // does a parse failure in this constructor.
                if (((MediaStreamTrack) trackHolder.getValue()).kind().equals("video")) {
                    this.type = "share";
                }
                if (((MediaStreamTrack) trackHolder.getValue()).kind().equals("audio")) {
                    this.type = "shareAudio";
                }
            } else {
                this.type = (String) consumer.kind.getValue();
            }
        } catch (JSONException e) {
            AppLog.log("Error in Stream() :: consumer \n " + e.getMessage(), "ERROR");
            e.printStackTrace();
        }
        this.id = consumer.getId();
        this.track = (MediaStreamTrack) trackHolder.getValue();
        this.consumer = consumer;
    }
}
