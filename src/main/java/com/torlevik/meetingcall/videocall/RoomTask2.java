/*
 * Runs one call-lifecycle step on the CallController held in the holder, chosen by the task type
 * fixed at construction. Type 0 reconnects unless the controller is closing. Type 1 reports a
 * disconnect, resets the session to CONNECTING and clears the pending task. Type 2 does the same
 * with a failure, and also tears down the mic, webcam and screen-share producers and their tracks.
 * Any other type joins the room: it builds the media device, loads filtered router capabilities,
 * optionally starts audio and video, sends the join request, records the peers already present and
 * tells every GlobalState listener.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import io.github.garvitia.mediasoup.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import live.videosdk.rtc.android.ScreenShareService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every branch casts the holder's value to CallController, so the holder must carry one before
 * run() executes.
 */
public final class RoomTask2 implements Runnable {
    /**
     * Selects the branch in run(). Values 0, 1 and 2 have their own cases, and every other value
     * takes the join path.
     */
    public final int taskType;
    public final MultiKindHolder holder;

    public RoomTask2(MultiKindHolder holder, int taskType) {
        this.taskType = taskType;
        this.holder = holder;
    }

    @Override
    public final void run() {
        MultiKindHolder multiKindHolder = this.holder;
        switch (this.taskType) {
            case 0:
                // No work is done if closing is already set, so a queued reconnect cannot restart
                // a call that is shutting down.
                CallController callController = (CallController) multiKindHolder.value;
                if (!callController.closing) {
                    callController.reconnect();
                    break;
                }
                break;
            case 1:
                multiKindHolder.getClass();
                // Every registered listener is told DISCONNECTED before any state changes, in list
                // order.
                for (CallEventListener callEventListener : (ArrayList<CallEventListener>) GlobalState.callEventListeners) {
                    callEventListener.onMessage("DISCONNECTED");
                }
                // Telemetry errors are caught and only logged. This way the session reset, the
                // switch to CONNECTING and the clearing of the pending task that follow always
                // run.
                try {
                    if (((CallController) multiKindHolder.value).telemetry != null) {
                        ((CallController) multiKindHolder.value).telemetry.traceAutoComplete(
                                "Meeting is in DISCONNECTED State",
                                null,
                                null,
                                2,
                                "SUCCESS");
                    }
                } catch (Exception ex) {
                    LogWriter logger = LogFactory.getLogger("VideoSDK");
                    logger.getClass();
                    LogWriter.write(new Object[]{ex.getMessage()});
                }
                ((MeetingSession) ((CallController) multiKindHolder.value).session).reset();
                ((MeetingSession) ((CallController) multiKindHolder.value).session).setState(
                        ConnectionState.CONNECTING);
                ((CallController) multiKindHolder.value).setPendingTask(null);
                break;
            case 2:
                multiKindHolder.getClass();
                // This is the same notification pattern as case 1, but it sends FAILED. The
                // session reset is followed by the release of every active producer.
                for (CallEventListener callEventListener2 : (ArrayList<CallEventListener>) GlobalState.callEventListeners) {
                    callEventListener2.onMessage("FAILED");
                }
                try {
                    if (((CallController) multiKindHolder.value).telemetry != null) {
                        ((CallController) multiKindHolder.value).telemetry.traceAutoComplete(
                                "Meeting is in FAILED State",
                                null,
                                null,
                                3,
                                "Protoo Connection Failed");
                    }
                } catch (Exception ex2) {
                    LogWriter logger2 = LogFactory.getLogger("VideoSDK");
                    logger2.getClass();
                    LogWriter.write(new Object[]{ex2.getMessage()});
                }
                ((MeetingSession) ((CallController) multiKindHolder.value).session).reset();
                ((MeetingSession) ((CallController) multiKindHolder.value).session).setState(
                        ConnectionState.CONNECTING);
                // Mic teardown runs only when a mic producer exists. The live mic track is stopped
                // through trackFactory, and the 'micTrack' and 'mic' entries are disposed and
                // removed from tracks.
                if (((CallController) multiKindHolder.value).micProducer != null) {
                    if (((CallController) multiKindHolder.value)
                            .micTrack != null) {
                        ((CallController) multiKindHolder.value).trackFactory.stopAudio();
                        ((CallController) multiKindHolder.value).micTrack = null;
                    }
                    if (((CallController) multiKindHolder.value).tracks != null) {
                        if (((CallController) multiKindHolder.value)
                                .tracks.containsKey("micTrack")) {
                            ((CustomTrackConfig)
                                    ((CallController) multiKindHolder.value)
                                            .tracks.get("micTrack"))
                                    .track.dispose();
                            ((CallController) multiKindHolder.value)
                                    .tracks.remove("micTrack");
                        }
                        // The 'mic' config is first copied under 'oldMicTrack', and then its track
                        // is disposed. 'oldMicTrack' therefore refers to the same config object
                        // whose track was just disposed.
                        if (((CallController) multiKindHolder.value)
                                .tracks.containsKey("mic")) {
                            Map map =
                                    ((CallController) multiKindHolder.value).tracks;
                            map.put(
                                    "oldMicTrack",
                                    (CustomTrackConfig) map.get(
                                            "mic"));
                            ((CustomTrackConfig)
                                    ((CallController) multiKindHolder.value)
                                            .tracks.get("mic"))
                                    .track.dispose();
                            ((CallController) multiKindHolder.value)
                                    .tracks.remove("mic");
                        }
                    }
                    // The producer is resumed if it is paused and then closed. Its id is still
                    // read afterwards for removeProducer and the listener warnings, which is why
                    // the field is nulled only at the end of this block.
                    if (((CallController) multiKindHolder.value).micProducer
                            != null) {
                        if (((CallController) multiKindHolder.value)
                                .micProducer.isPaused()) {
                            ((CallController) multiKindHolder.value)
                                    .micProducer.resume();
                        }
                        ((CallController) multiKindHolder.value).micProducer.close();
                    }
                    ((MeetingSession) ((CallController) multiKindHolder.value)
                            .session)
                            .removeProducer(
                                    ((CallController) multiKindHolder.value)
                                            .micProducer
                                            .getId());
                    // Each listener receives the removed producer's id through onWarning.
                    ArrayList arrayList =
                            (ArrayList) GlobalState.callEventListeners;
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((CallEventListener) arrayList.get(i)).onWarning(
                                ((CallController) multiKindHolder.value)
                                        .micProducer.getId());
                    }
                    ((CallController) multiKindHolder.value).micProducer = null;
                }
                // Webcam teardown follows the mic path with the 'videoTrack' and 'video' keys and
                // keeps the old entry under 'oldVideoTrack'. It also stops the camera track, and
                // sets videoOn to false before nulling the producer.
                if (((CallController) multiKindHolder.value).webCamProducer != null) {
                    if (((CallController) multiKindHolder.value).tracks != null) {
                        if (((CallController) multiKindHolder.value)
                                .tracks.containsKey("videoTrack")) {
                            ((CustomTrackConfig)
                                    ((CallController) multiKindHolder.value)
                                            .tracks.get("videoTrack"))
                                    .track.dispose();
                            ((CallController) multiKindHolder.value)
                                    .tracks.remove("videoTrack");
                        }
                        if (((CallController) multiKindHolder.value)
                                .tracks.containsKey("video")) {
                            Map map2 =
                                    ((CallController) multiKindHolder.value).tracks;
                            map2.put(
                                    "oldVideoTrack",
                                    (CustomTrackConfig) map2.get(
                                            "video"));
                            ((CustomTrackConfig)
                                    ((CallController) multiKindHolder.value)
                                            .tracks.get("video"))
                                    .track.dispose();
                            ((CallController) multiKindHolder.value)
                                    .tracks.remove("video");
                        }
                    }
                    if (((CallController) multiKindHolder.value)
                            .camTrack != null) {
                        ((CallController) multiKindHolder.value).trackFactory.stopVideo();
                        ((CallController) multiKindHolder.value).camTrack = null;
                    }
                    ((CallController) multiKindHolder.value).webCamProducer.close();
                    ((MeetingSession) ((CallController) multiKindHolder.value)
                            .session)
                            .removeProducer(
                                    ((CallController) multiKindHolder.value)
                                            .webCamProducer
                                            .getId());
                    ArrayList arrayList2 =
                            (ArrayList) GlobalState.callEventListeners;
                    int size2 = arrayList2.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        ((CallEventListener) arrayList2.get(i2)).onWarning(
                                ((CallController) multiKindHolder.value)
                                        .webCamProducer.getId());
                    }
                    ((CallController) multiKindHolder.value).videoOn = false;
                    ((CallController) multiKindHolder.value).webCamProducer = null;
                }
                // Screen-share teardown stops the share track, closes and unregisters the
                // producer, and warns listeners with its id. It then stops ScreenShareService, and
                // a failure there is only logged.
                if (((CallController) multiKindHolder.value).shareProducer != null) {
                    if (((CallController) multiKindHolder.value)
                            .shareTrack != null) {
                        ((CallController) multiKindHolder.value).trackFactory.stopScreenShare();
                        ((CallController) multiKindHolder.value).shareTrack = null;
                    }
                    ((CallController) multiKindHolder.value).shareProducer.close();
                    ((MeetingSession) ((CallController) multiKindHolder.value)
                            .session)
                            .removeProducer(
                                    ((CallController) multiKindHolder.value)
                                            .shareProducer
                                            .getId());
                    ArrayList arrayList3 =
                            (ArrayList) GlobalState.callEventListeners;
                    int size3 = arrayList3.size();
                    for (int i3 = 0; i3 < size3; i3++) {
                        ((CallEventListener) arrayList3.get(i3)).onWarning(
                                ((CallController) multiKindHolder.value)
                                        .shareProducer.getId());
                    }
                    ((CallController) multiKindHolder.value).shareProducer = null;
                    try {
                        Context context = ((CallController) multiKindHolder.value).context;
                        Intent intent = new Intent(
                                ((CallController) multiKindHolder.value).context,
                                (Class<?>) ScreenShareService.class);
                        context.stopService(intent);
                    } catch (Exception e) {
                        LogFactory.log(e.getMessage());
                    }
                }
                // A null registry or an empty sampler list skips this step. Otherwise each
                // StatsSampler gets one notifyCallback call.
                if (GlobalState.statsSamplers != null) {
                    StatsSamplerRegistry listenerRegistry =
                            GlobalState.statsSamplers;
                    if (listenerRegistry.listeners.size() > 0) {
                        StatsSamplerRegistry listenerRegistry2 =
                                GlobalState.statsSamplers;
                        int i4 = 0;
                        // The loop reads the list size again on each pass rather than caching it.
                        while (true) {
                            ArrayList arrayList4 = listenerRegistry2.listeners;
                            if (i4 >= arrayList4.size()) {
                                break;
                            }
                            ((StatsSampler) arrayList4.get(i4)).notifyCallback();
                            i4++;
                        }
                    }
                }
                ((CallController) multiKindHolder.value).setPendingTask(null);
                break;
            default:
                // Every join step shares the outer try block. Any exception from creating the
                // device onward ends in the failure handling at the bottom.
                CallController callController2 = (CallController) multiKindHolder.value;
                Handler handler = callController2.handler;
                LogFactory.log();
                // Telemetry entry for loading the router capabilities, null once it has been ended
                Span routerRequest = null;
                try {
                    // A fresh Device is built from deviceFactory on every join and replaces any
                    // earlier one on the controller.
                    callController2.device = new Device(callController2.deviceFactory);
                    try {
                        HashMap objectMap = new HashMap<>();
                        objectMap.put("device", callController2.deviceInfo.deviceInfo.toJson());
                        VideoSdkTelemetry telemetry =
                                ((CallController) multiKindHolder.value).telemetry;
                        // The span is opened only when both telemetry and joinSpan exist. A
                        // failure here is logged and does not abort the join.
                        if (telemetry != null && callController2.joinSpan != null) {
                            routerRequest = callController2.telemetry.trace(
                                    "Loading Router Capabilities",
                                    objectMap,
                                    callController2.joinSpan);
                        }
                    } catch (Exception e2) {
                        LogFactory.getLogger("VideoSDK").getClass();
                        LogWriter.write(new Object[]{e2.getMessage()});
                    }
                    // The server's reply is the router RTP capabilities as JSON text, and the
                    // device is loaded from it below.
                    String str = callController2.protooClient.syncRequest(
                            "getRouterRtpCapabilities", new MultiTypeAdapter(25));
                    JSONObject jSONObject = new JSONObject(str);
                    // optJSONArray yields null when a key is absent, so codecs may be null here. A
                    // reply without headerExtensions ends up with an empty array.
                    JSONArray optJSONArray = jSONObject.optJSONArray("codecs");
                    JSONArray optJSONArray2 =
                            jSONObject.optJSONArray("headerExtensions");
                    // Header extensions are filtered. Entries whose uri is empty or missing, and
                    // the video-orientation extension, are dropped. For example, uris [A, "",
                    // urn:3gpp:video-orientation] leave only A.
                    JSONArray jSONArray = new JSONArray();
                    if (optJSONArray2 != null) {
                        for (int i5 = 0; i5 < optJSONArray2.length(); i5++) {
                            JSONObject jSONObject2 = optJSONArray2.getJSONObject(i5);
                            String optString = jSONObject2.optString("uri");
                            if (!optString.isEmpty()) {
                                if (!optString.equals("urn:3gpp:video-orientation")) {
                                    jSONArray.put(jSONObject2);
                                }
                            }
                        }
                    }
                    // The capabilities passed to device.load hold only codecs and the filtered
                    // header extensions. Every other field of the server reply is left out.
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("codecs", optJSONArray);
                    jSONObject3.put("headerExtensions", jSONArray);
                    String jSONObject4 = jSONObject3.toString();
                    callController2.device.load(jSONObject4);
                    // The device's own RTP capabilities, read after loading, are what the join
                    // request sends to the server.
                    String str2 = (String) callController2.device.rtpCapabilities.getValue();
                    // Ending the router span and nulling the variable means the failure handler
                    // cannot end it a second time.
                    if (routerRequest != null) {
                        callController2.telemetry.endSpan(
                                routerRequest,
                                2,
                                "Router Capabilities Loaded" + jSONObject4);
                        routerRequest = null;
                    }
                    // mediaEnabled is read once. It gates audio production now and the post-join
                    // media steps further down, while video production depends on videoEnabled
                    // instead.
                    boolean mediaEnabled = callController2.mediaEnabled;
                    if (mediaEnabled) {
                        callController2.produceAudio(callController2.joinSpan);
                    }
                    if (callController2.videoEnabled) {
                        callController2.produceVideo(callController2.joinSpan);
                    }
                    // This is the client description sent with join: SDK type, a fixed version
                    // string and platform, plus the device model, brand and OS release under
                    // deviceUserAgent.
                    JSONObject jSONObject5 = new JSONObject();
                    jSONObject5.put("sdkType", "android");
                    jSONObject5.put("sdkVersion", "0.1.30");
                    jSONObject5.put("platform", "android");
                    JSONObject jSONObject6 = new JSONObject();
                    jSONObject6.put("modelName", Build.MODEL);
                    jSONObject6.put("brand", Build.BRAND);
                    jSONObject6.put("osVersion", Build.VERSION.RELEASE);
                    jSONObject5.put("deviceUserAgent", jSONObject6);
                    // The join payload is built by a TaskDispatcher from the controller, the
                    // device RTP capabilities and the client description. The session becomes
                    // CONNECTED only after this request returns, and the reply lists the peers
                    // already in the room.
                    String str3 = callController2.protooClient.syncRequest(
                            "join",
                            new TaskDispatcher(callController2, str2, jSONObject5, 4));
                    ((MeetingSession) callController2.session)
                            .setState(ConnectionState.CONNECTED);
                    ((MessageLiveData) ((MeetingSession) callController2.session).stateLive)
                            .postValue(new WebViewProviderFactory("info", 3000));
                    // Each existing peer is pushed into peersState as a UPeer built from its id
                    // and JSON. It is then announced to every listener through onRequest with the
                    // join span. A reply without a peers array skips this loop.
                    JSONArray optJSONArray3 = JsonUtils.parseObject(str3).optJSONArray("peers");
                    if (optJSONArray3 != null) {
                        for (int i6 = 0; i6 < optJSONArray3.length(); i6++) {
                            JSONObject jSONObject7 = optJSONArray3.getJSONObject(i6);
                            MeetingSession meetingSession = (MeetingSession) callController2.session;
                            String peerId = jSONObject7.optString("id");
                            ((StateUpdater) meetingSession.peersState)
                                    .update(new UPeer(peerId, jSONObject7, 11));
                            for (CallEventListener callEventListener3 :
                                    (ArrayList<CallEventListener>) GlobalState.callEventListeners) {
                                callEventListener3.onRequest(
                                        jSONObject7.optString("id"),
                                        jSONObject7,
                                        callController2.joinSpan);
                            }
                        }
                    }
                    // After joining with media, canProduce is queried for audio and for video,
                    // though both results are unused, and mediaState is updated with a new
                    // FileSinkEvent.
                    if (mediaEnabled) {
                        callController2.device.canProduce("audio");
                        callController2.device.canProduce("video");
                        ((StateUpdater) ((MeetingSession) callController2.session).mediaState)
                                .update(new FileSinkEvent());
                        // With enableAec set, a type 6 RoomTask is posted to the handler.
                        // Otherwise any prepared 'mic' entry has its track disposed and its
                        // producerHandle released, and is then removed from tracks.
                        if (callController2.deviceInfo.enableAec) {
                            handler.post(new RoomTask(callController2, 6));
                        } else if (callController2.tracks.containsKey("mic")) {
                            ((CustomTrackConfig) callController2.tracks.get("mic"))
                                    .track.dispose();
                            ((CustomTrackConfig) callController2.tracks.get("mic"))
                                    .producerHandle.release();
                            callController2.tracks.remove("mic");
                        }
                        // With enableAgc set, a type 7 RoomTask is posted. Otherwise any prepared
                        // 'video' entry is disposed, released and removed, in the same way as the
                        // mic entry above.
                        if (callController2.deviceInfo.enableAgc) {
                            handler.post(new RoomTask(callController2, 7));
                        } else if (callController2.tracks.containsKey("video")) {
                            ((CustomTrackConfig) callController2.tracks.get("video"))
                                    .track.dispose();
                            ((CustomTrackConfig) callController2.tracks.get("video"))
                                    .producerHandle.release();
                            callController2.tracks.remove("video");
                        }
                    }
                    // The joined flag is set before listeners get onReady, so any listener that
                    // checks it during onReady already sees true.
                    GlobalState.joined = true;
                    for (CallEventListener callEventListener4 :
                            (ArrayList<CallEventListener>) GlobalState.callEventListeners) {
                        callEventListener4.onReady();
                    }
                    // The join has already succeeded at this point, so telemetry errors here are
                    // only logged. The method returns on every path through this block.
                    try {
                        if (callController2.telemetry != null) {
                            callController2.telemetry.traceAutoComplete(
                                    "Emitted `MEETING_JOINED` Event",
                                    null,
                                    null,
                                    2,
                                    "SUCCESS");
                        }
                        // Ending joinSpan with status 2, the value also used when the router span
                        // ends successfully, closes the whole join trace.
                        if (callController2.joinSpan != null) {
                            callController2.telemetry.endSpan(
                                    callController2.joinSpan, 2, "Room Joined");
                            return;
                        }
                        return;
                    } catch (Exception e4) {
                        LogFactory.getLogger("VideoSDK").getClass();
                        LogWriter.write(new Object[]{e4.getMessage()});
                        return;
                    }
                } catch (Exception e5) {
                    // A failure anywhere in the join is logged, printed and reported, and the
                    // session is reset. Any open spans are ended with status 3 and the failure
                    // message, and a type 8 RoomTask is posted to the handler.
                    AppLog.log(
                            "Error in joinRoom() \n " + e5.getMessage(), "ERROR");
                    e5.printStackTrace();
                    CallController.reportError(e5);
                    // An exception with the message "timeout" gives "Could not join the room:
                    // timeout". A null or empty message gives the internal-error text instead.
                    String str4 =
                            TextUtils.isEmpty(e5.getMessage())
                                    ? "Could not join the room, internal error"
                                    : "Could not join the room: " + e5.getMessage();
                    ((MeetingSession) callController2.session).reset();
                    // routerRequest is still set only when the failure came after the router span
                    // was opened and before it was ended following device.load.
                    if (routerRequest != null) {
                        callController2.telemetry.endSpan(routerRequest, 3, str4);
                    }
                    // The join span is ended with the same failure message, so both spans carry
                    // the reason the join stopped.
                    if (callController2.joinSpan != null) {
                        callController2.telemetry.endSpan(
                                callController2.joinSpan, 3, str4);
                    }
                    handler.post(new RoomTask(callController2, 8));
                    return;
                }
        }
    }
}
