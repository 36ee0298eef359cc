/*
 * Runs one step of a CallController's meeting lifecycle, chosen by taskId. Step 0 creates the
 * track factory and step 4 initializes it. Step 1 loads the init config over HTTP and sets up ICE
 * servers, telemetry and the signalling client. Steps 3 and 5 send closeRoom and requestEntry
 * through that client, steps 6 and 7 enable the microphone and camera, and step 2 disconnects.
 * Steps share state only through the controller's fields and the static
 * CallController.sdkInitConfig: step 4 uses the trackFactory that step 0 assigns, and steps 3 and
 * 5 use the protooClient that step 1 assigns.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

public final class RoomTask implements Runnable {
    public final CallController room;
    /**
     * Selects the branch of run; ids outside 0 to 7 go to handleDefaultTask.
     */
    public final int taskId;

    public RoomTask(CallController room, int taskId) {
        this.taskId = taskId;
        this.room = room;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                room.trackFactory = new MediaTrackFactory();
                return;
            }
            case 1: {
                DeviceInfoConfig deviceInfoConfig = room.deviceInfo;
                Map map = room.tracks;
                String peerId = room.peerId;
                String mode = room.mode;
                // The HTTP call below is synchronous and blocks whichever thread runs this task
                // until a response or an error arrives.
                OkHttpClient okHttpClient = new OkHttpClient();
                JSONObject jSONObject = new JSONObject();
                JsonUtils.put(jSONObject, "roomId", room.roomId);
                RequestBody create = RequestBody.create(jSONObject.toString(), MediaType.get("application/json; charset=utf-8"));
                String apiHost = room.apiHost;
                // A missing or empty apiHost falls back to the default public API host.
                if (apiHost == null || apiHost.isEmpty()) {
                    apiHost = "api.videosdk.live";
                }
                // Posts the roomId as a JSON body to the sdk-init-config endpoint, with the room's
                // token as the Authorization header.
                Request build = new Request.Builder().url(MediaFactory.scheme(false) + "://" + apiHost + "/infra/v1/meetings/sdk-init-config").post(create).addHeader("Authorization", room.authToken).build();
                JSONObject jSONObject2 = new JSONObject();
                // try-with-resources closes the response even when parsing fails. Any exception
                // lands in the catch below, including a NullPointerException from a missing data
                // or observability object.
                try (Response execute = okHttpClient.newCall(build).execute()) {
                    JSONObject parse = JsonUtils.parse(execute.body().string());
                    JSONObject optJSONObject = parse.optJSONObject("data");
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("observability");
                    JsonUtils.put(jSONObject2, "baseUrl", optJSONObject.optString("baseUrl"));
                    // The signalling URL carries roomId, peerId, token and mode as query
                    // parameters on the host named by baseUrl.
                    JsonUtils.put(jSONObject2, "protooUrl", String.format(Locale.US, MediaFactory.scheme(true) + "://%s/?roomId=%s&peerId=%s&secret=%s&mode=%s", optJSONObject.optString("baseUrl"), room.roomId, peerId, room.authToken, mode));
                    JsonUtils.put(jSONObject2, "iceServers", Base64Codec.encode(optJSONObject.optString("iceServers").getBytes()));
                    JsonUtils.put(jSONObject2, "observabilityJwt", optJSONObject2.optString("jwt"));
                    JsonUtils.put(jSONObject2, "traces", optJSONObject2.optJSONObject("traces"));
                    JsonUtils.put(jSONObject2, "logs", optJSONObject2.optJSONObject("logs"));
                    JsonUtils.put(jSONObject2, "metaData", optJSONObject2.optJSONObject("metaData"));
                } catch (Exception exc) {
                    exc.printStackTrace();
                    // Fields put before the failure stay in the config. protooUrl is written here
                    // on the fallback host, so it is present on every path through this block.
                    JsonUtils.put(jSONObject2, "protooUrl", String.format(Locale.US, MediaFactory.scheme(true) + "://%s/?roomId=%s&peerId=%s&secret=%s&mode=%s", MediaFactory.fallbackSignalHost, room.roomId, peerId, room.authToken, mode));
                }
                // Stored statically, so the config is shared by every CallController and replaced
                // each time this step runs.
                CallController.sdkInitConfig = jSONObject2;
                JSONArray optJSONArray = jSONObject2.optJSONArray("iceServers");
                if (optJSONArray != null) {
                    for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                        JSONObject optJSONObject3 = optJSONArray.optJSONObject(i2);
                        // Servers whose url contains stun get empty credentials; all others use
                        // the entry's username and credential.
                        PeerConnection.IceServer iceServer = optJSONObject3.optString("url").contains("stun") ? new PeerConnection.IceServer(optJSONObject3.optString("url"), "", "") : new PeerConnection.IceServer(optJSONObject3.optString("url"), optJSONObject3.optString("username"), optJSONObject3.optString("credential"));
                        room.iceServers.add(iceServer);
                    }
                }
                // Telemetry setup is best effort: any exception is only logged, and the step goes
                // on to build the signalling client.
                try {
                    AppLog.roomId = room.roomId;
                    AppLog.peerId = peerId;
                    AppLog.logsConfig = CallController.sdkInitConfig.optJSONObject("logs");
                    AppLog.observabilityJwt = CallController.sdkInitConfig.optString("observabilityJwt");
                    CallController callController2 = room;
                    callController2.telemetry = VideoSdkTelemetry.getInstance(callController2.roomId, peerId, CallController.sdkInitConfig.optString("observabilityJwt"), CallController.sdkInitConfig.optJSONObject("traces"), CallController.sdkInitConfig.optJSONObject("metaData"));
                    CallController callController3 = room;
                    // The join trace is started only when telemetry exists. It records device
                    // details, display name, media flags, any custom mic or camera track and the
                    // selected audio device. The resulting joinSpan is reused by steps 5, 6 and 7.
                    if (callController3.telemetry != null) {
                        HashMap hashMap = new HashMap();
                        JSONObject jSONObject3 = new JSONObject();
                        jSONObject3.put("modelName", Build.MODEL);
                        jSONObject3.put("brand", Build.BRAND);
                        jSONObject3.put("osVersion", Build.VERSION.RELEASE);
                        hashMap.put("deviceInfo", jSONObject3);
                        hashMap.put("displayName", callController3.displayName);
                        hashMap.put("micEnabled", deviceInfoConfig.enableAec);
                        hashMap.put("camEnabled", deviceInfoConfig.enableAgc);
                        if (!map.isEmpty()) {
                            if (map.containsKey("mic")) {
                                hashMap.put("customAudioTrack", ((CustomTrackConfig) map.get("mic")).track);
                            }
                            if (map.containsKey("video")) {
                                hashMap.put("customCameraVideoTrack", ((CustomTrackConfig) map.get("video")).track);
                                hashMap.put("multiStream", ((CustomTrackConfig) map.get("video")).multiStream);
                            }
                        }
                        hashMap.put("mode", mode);
                        hashMap.put("selectedAudioDevice", RtcEnvironment.audioRouter.selectedDevice);
                        CallController callController4 = room;
                        callController4.joinSpan = callController4.telemetry.trace("Join() Calling", hashMap, null);
                    }
                } catch (Exception e) {
                    LogFactory.tag("VideoSDK");
                    TaggedLogger.log(new Object[]{e.getMessage()});
                }
                // protooUrl is read back from the shared config, which holds either the
                // server-derived address or the fallback address.
                SocketConnection socketConnection = new SocketConnection(CallController.sdkInitConfig.optString("protooUrl"));
                try {
                    VideoSdkTelemetry videoSdkTelemetry = room.telemetry;
                    if (videoSdkTelemetry != null) {
                        // This trace is wrapped on its own, so a telemetry failure here does not
                        // stop the client from being built.
                        videoSdkTelemetry.traceAutoComplete("Meeting is in CONNECTING State", null, null, 2, "SUCCESS");
                    }
                } catch (Exception e2) {
                    LogFactory.tag("VideoSDK");
                    TaggedLogger.log(new Object[]{e2.getMessage()});
                }
                CallController callController5 = room;
                // Steps 3 and 5 send their requests through the client assigned here.
                callController5.protooClient = new ProtooClient(socketConnection, callController5.notificationHandler);
                return;
            }
            case 2: {
                room.disconnect();
                return;
            }
            case 3: {
                CallController callController6 = room;
                try {
                    // A LoadException from closeRoom is logged and reported, and then the local
                    // session is left.
                    callController6.protooClient.syncRequest("closeRoom", new JSONObject());
                    return;
                } catch (LoadException e3) {
                    AppLog.log("Error in closeRoom() \n ProtooException " + e3.getMessage(), "ERROR");
                    e3.printStackTrace();
                    CallController.reportError(e3);
                    ((MeetingSession) callController6.session).leave();
                    return;
                }
            }
            case 4: {
                room.trackFactory.initialize(room.context);
                return;
            }
            case 5: {
                CallController callController7 = room;
                LogFactory.initialize();
                Span pendingRequest2 = null;
                // A child span of joinSpan is opened only when both telemetry and joinSpan exist.
                // The later endSpan calls are skipped when it is null.
                if (callController7.telemetry != null) {
                    Span pendingRequest22 = callController7.joinSpan;
                    if (pendingRequest22 != null) {
                        pendingRequest2 = callController7.telemetry.trace("Requesting Entry", null, pendingRequest22);
                    }
                }
                try {
                    callController7.protooClient.syncRequest("requestEntry", new TaskRunnable2(callController7, 6));
                    if (pendingRequest2 != null) {
                        // Status 2 closes the span on success, and status 3 closes it on any
                        // exception, with the error message appended.
                        callController7.telemetry.endSpan(pendingRequest2, 2, "Entry Requested Successfully");
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    AppLog.log("Error in requestEntryImpl() \n " + e4.getMessage(), "ERROR");
                    e4.printStackTrace();
                    CallController.reportError(e4);
                    if (pendingRequest2 == null) {
                        return;
                    }
                    callController7.telemetry.endSpan(pendingRequest2, 3, "Entry Requested Failed \n " + e4.getMessage());
                    return;
                }
            }
            case 6: {
                Map map2 = room.tracks;
                // The microphone source is picked in priority order: a caller-supplied mic track,
                // then a track rebuilt from oldMicTrack, else null for enableMic to handle.
                if (map2.containsKey("mic")) {
                    room.enableMic((CustomTrackConfig) map2.get("mic"), room.joinSpan);
                } else if (map2.containsKey("oldMicTrack")) {
                    room.enableMic(MediaFactory.recreateTrack(room.context, (CustomTrackConfig) map2.get("oldMicTrack")), room.joinSpan);
                } else {
                    room.enableMic(null, room.joinSpan);
                }
                return;
            }
            case 7: {
                Map map3 = room.tracks;
                // The camera follows the same order. An oldVideoTrack is rebuilt as a new camera
                // track from its stored encoder config, facing mode, content type and multiStream
                // flag.
                if (map3.containsKey("video")) {
                    room.enableWebcam((CustomTrackConfig) map3.get("video"), room.joinSpan);
                } else if (map3.containsKey("oldVideoTrack")) {
                    CustomTrackConfig customTrackConfig = (CustomTrackConfig) map3.get("oldVideoTrack");
                    room.enableWebcam(MediaFactory.createCameraTrack(customTrackConfig.encoderConfig, customTrackConfig.facingMode, customTrackConfig.contentType, customTrackConfig.multiStream, room.context, null), room.joinSpan);
                } else {
                    room.enableWebcam(null, room.joinSpan);
                }
                return;
            }
            default: {
                room.handleDefaultTask();
                return;
            }
        }
    }
}
