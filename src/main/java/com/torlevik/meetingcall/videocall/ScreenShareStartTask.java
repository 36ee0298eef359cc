/*
 * run only posts work to the controller's handler, so all controller state changes on the
 * handler's thread. There the task creates the screen track and produces it on the send transport.
 * It then records the producer on the controller and the session, marks the participant as
 * sharing, notifies each registered call event listener and ends the enable span as successful. A
 * MediasoupException instead reports the error, resets the session, disables the track and ends
 * the span as failed.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Intent;

import io.github.garvitia.mediasoup.MediasoupException;
import io.github.garvitia.mediasoup.Producer;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.webrtc.RtpParameters;

/**
 * Second half of enableScreenShare, a second after the capture service started: makes the screen
 * track and produces it with appData {"share": true}, which is how both sides tell a share apart.
 */
public final class ScreenShareStartTask implements Runnable {
    public final CallController controller;
    public final Span[] trackSpans;
    public final Span enableSpan;
    public final Intent data;
    public final Span[] producerSpans;

    public ScreenShareStartTask(CallController controller, Span[] trackSpans, Span enableSpan, Intent data,
                                Span[] producerSpans) {
        this.controller = controller;
        this.trackSpans = trackSpans;
        this.enableSpan = enableSpan;
        this.data = data;
        this.producerSpans = producerSpans;
    }

    @Override
    public void run() {
        final CallController cc = controller;
        cc.handler.post(new Runnable() {
            @Override
            public void run() {
                // A share producer that already exists, a missing send transport or a closed
                // controller ends the task, so a repeated or late task never makes a second
                // producer.
                if (cc.shareProducer != null || cc.sendTransport == null || cc.closed) return;
                try {
                    // The track factory is made on first use and kept on the controller for later
                    // calls.
                    if (cc.trackFactory == null) cc.trackFactory = new MediaTrackFactory();
                    cc.shareTrack = cc.trackFactory.createScreenTrack(cc.context);
                    JSONObject appData = new JSONObject();
                    JsonUtils.put(appData, "share", true);
                    ArrayList<RtpParameters.Encoding> encodings = new ArrayList<>(Collections.singletonList(
                            new RtpParameters.Encoding(null, true, 0.0d, 1, 1500000, 0, 15, 0, 1.0d, null, false)));
                    Producer producer = cc.sendTransport.produce(new TaskRunnable2(cc, 3), cc.shareTrack, encodings, null, appData.toString());
                    cc.shareProducer = producer;
                    ((MeetingSession) cc.session).addProducer(producer);
                    ((ParticipantInfo) ((MeetingSession) cc.session).state.getValue()).sharing = true;
                    // The loop runs over a copy of the listener list, so a listener that adds or
                    // removes listeners inside onProducerReady cannot disturb it.
                    for (CallEventListener listener : new ArrayList<CallEventListener>(GlobalState.callEventListeners)) {
                        listener.onProducerReady(producer);
                    }
                    // A span is ended only when both a span and telemetry exist. Status 2 goes
                    // with the success message here and 3 with the failure message below.
                    if (enableSpan != null && cc.telemetry != null) {
                        cc.telemetry.endSpan(enableSpan, 2, "Enable ScreenShare Successful");
                    }
                } catch (MediasoupException e) {
                    AppLog.log("Error in enableScreenShare() \n " + e.getMessage(), "ERROR");
                    // Only MediasoupException is caught here; any other exception leaves the
                    // posted runnable unhandled.
                    CallController.reportError(e);
                    ((MeetingSession) cc.session).reset();
                    // The track may already have been created before the failure, so it is turned
                    // off.
                    if (cc.shareTrack != null) cc.shareTrack.setEnabled(false);
                    if (enableSpan != null && cc.telemetry != null) {
                        cc.telemetry.endSpan(enableSpan, 3, "Enable ScreenShare Failed " + e.getMessage());
                    }
                }
            }
        });
    }
}
