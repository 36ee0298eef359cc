package com.torlevik.meetingcall.videocall;

import android.content.Context;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.VideoTrack;

/**
 * The entry to the meeting engine: the token, the meeting server settings, the track factories,
 * the camera in use and the audio listeners; initMeeting builds a meeting and its controller.
 */
public final class MediaFactory {
    /** The meeting server's host (may carry a port); the production host by default. */
    public static String apiHost = "api.videosdk.live";
    /** The signalling host used when the server's init answer cannot be read; production by default. */
    public static String fallbackSignalHost = "call-api.videosdk.live";
    /** https and wss by default; false gives http and ws. */
    public static boolean secure = true;

    public static String token;
    public static Object videoOptions;
    public static final MediaTrackFactory trackFactory = new MediaTrackFactory();
    public static CameraVideoCapturer capturer;
    public static DeviceInfo deviceInfo;
    public static RouteStatusListener audioDeviceListener;
    private static final SecureRandom random = new SecureRandom();

    private MediaFactory() {
    }

    /** "https" or "http" (ws = false), "wss" or "ws" (ws = true). */
    public static String scheme(boolean ws) {
        return (ws ? "ws" : "http") + (secure ? "s" : "");
    }

    /** The names of the audio routes the router reports as available. */
    public static HashSet getRoutes() {
        HashSet<RouteEntry> routes = new HashSet<>();
        AudioRouter router = RtcEnvironment.audioRouter;
        if (router != null) {
            for (AudioRoute route : router.availableDevices) {
                routes.add(new RouteEntry(route.name()));
            }
        }
        return routes;
    }

    private static String newPeerId() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * A meeting for meetingId, joined as participantName: the tracks map may hold custom "mic" and
     * "video" tracks; micEnabled and webcamEnabled say what is produced on joining. Null without a
     * token or meeting id.
     */
    public static CallContext initMeeting(Context context, String meetingId, String participantName, boolean micEnabled,
                                          boolean webcamEnabled, Map<String, CustomTrackConfig> tracks) {
        if (token == null || token.isEmpty() || meetingId == null || meetingId.isEmpty()) {
            AppLog.log("Error in initMeeting() \n token and meetingId are required", "ERROR");
            return null;
        }
        CallController old = GlobalState.controller;
        if (old != null && !old.closed) {
            old.disconnect();
        }
        String peerId = newPeerId();
        CallController controller = new CallController(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                meetingId, peerId, participantName, token, tracks == null ? new HashMap<String, CustomTrackConfig>() : tracks);
        controller.apiHost = apiHost;
        controller.deviceInfo.enableAec = micEnabled;
        controller.deviceInfo.enableAgc = webcamEnabled;
        CallContext meeting = new CallContext(meetingId, new Participant(peerId, participantName, controller.mode, true), controller.chatClient);
        controller.meeting = meeting;
        GlobalState.controller = controller;
        GlobalState.session = controller.session;
        GlobalState.statsSamplers = new StatsSamplerRegistry();
        GlobalState.callEventListeners.clear();
        GlobalState.callEventListeners.add(new MeetingEventHandler(meeting));
        return meeting;
    }

    /** A camera track with the encoder preset (e.g. "h480p_w640p") and facing mode ("front"/"back"). */
    public static CustomTrackConfig createCameraTrack(String encoderConfig, String facingMode, int contentType, boolean multiStream,
                                                      Context context, Object options) {
        JSONObject preset = JsonUtils.getVideoConfig().optJSONObject(encoderConfig);
        if (preset == null) preset = JsonUtils.getVideoConfig().optJSONObject("h480p_w640p");
        String deviceId = deviceInfo != null ? deviceInfo.deviceId : null;
        int height = preset.optInt("height");
        int width = preset.optInt("width");
        int frameRate = preset.optInt("frameRate");
        CameraVideoCapturer cameraCapturer = trackFactory.createCapturer(context, height, width, frameRate, facingMode, deviceId);
        VideoTrack track = trackFactory.createVideoTrack(context, "video", height, width, frameRate, facingMode, cameraCapturer, deviceId);
        return new CustomTrackConfig(track, encoderConfig, trackFactory, contentType, multiStream, facingMode);
    }

    /** A microphone track with the encoder preset (e.g. "high_quality"). */
    public static CustomTrackConfig createAudioTrack(Context context, String encoderConfig) {
        trackFactory.initialize(context);
        return new CustomTrackConfig(trackFactory.audioFactory.createAudioTrack(trackFactory.factory), encoderConfig,
                trackFactory, 0, false, null);
    }

    /** A new microphone track in place of an old one. */
    public static CustomTrackConfig recreateTrack(Context context, CustomTrackConfig old) {
        return createAudioTrack(context, old.encoderConfig);
    }
}
