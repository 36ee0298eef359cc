/*
 * Drives one meeting's media over a protoo signalling socket: join queues three RoomTask steps in
 * order, transports and producers are set up through blocking syncRequest calls, and the full
 * teardowns in reconnect and disconnect both go through closeMedia. Remote media is tracked in two
 * maps keyed by consumer id, consumers and consumerPeers, which are filled and emptied together so
 * peer lookups stay in step. Server notifications go through handleNotification, while the static
 * handle* methods answer server requests through a RequestResponder. The closing and closed flags
 * gate reconnect and the receive transport's connect callback, and disconnect tears down only once
 * before quitting the worker looper.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import io.github.garvitia.mediasoup.Consumer;
import io.github.garvitia.mediasoup.Device;
import io.github.garvitia.mediasoup.Producer;
import io.github.garvitia.mediasoup.RecvTransport;
import io.github.garvitia.mediasoup.SendTransport;
import io.github.garvitia.mediasoup.Transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import live.videosdk.rtc.android.ScreenShareService;

import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

/**
 * The meeting engine (room client): one per meeting, kept in GlobalState.controller. It runs its
 * steps as RoomTask / RoomTask2 / MediaEnableTask runnables on its worker thread (handler); server
 * notifications and requests arrive on the main thread (mainHandler). Engine events go to the
 * CallEventListeners in GlobalState.callEventListeners.
 */
public final class CallController {
    /** The last sdk-init-config answer: protooUrl, iceServers, observability settings. */
    public static JSONObject sdkInitConfig = new JSONObject();

    public final String roomId;
    public final String peerId;
    public final String displayName;
    public String mode = "CONFERENCE";
    public final String authToken;
    public String apiHost;
    public JSONObject metaData;
    public final DeviceInfoConfig deviceInfo = new DeviceInfoConfig();
    public final MeetingConfig meetingConfig = new MeetingConfig();
    /** Whether a send transport (produce) and a receive transport (consume) are made on joining. */
    public boolean mediaEnabled = true;
    public boolean videoEnabled = true;
    public final List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    public final Context context;
    public CallContext meeting;

    public final Handler handler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These flags are read across threads: reconnect checks closing and closed on the caller's
     * thread and again inside the task it posts to the worker.
     */
    public volatile boolean stopped;
    public volatile boolean closing;
    public volatile boolean closed;
    /**
     * At most one waiting task is kept; setPendingTask and disconnect both remove it from handler
     * so a replaced or cancelled task does not run.
     */
    private Runnable pendingTask;

    public ProtooClient protooClient;
    public final MultiKindHolder notificationHandler;
    public final RequestQueue requestQueue = new RequestQueue();

    public Device device;
    public final PeerConnectionFactory deviceFactory = new PeerConnectionFactory();
    public SendTransport sendTransport;
    public RecvTransport recvTransport;
    public Producer micProducer;
    public Producer webCamProducer;
    public Producer shareProducer;
    public AudioTrack micTrack;
    public VideoTrack camTrack;
    public MediaStreamTrack shareTrack;
    public String micId;
    public boolean producing;
    public boolean videoOn;
    /**
     * Custom tracks keyed by name; disableWebcam removes the "videoTrack" entry and disposes its
     * capturer and track.
     */
    public final Map tracks;
    public MediaTrackFactory trackFactory;
    /**
     * Producer stats samplers keyed by names such as "camProducer" and "shareProducer";
     * closeProducer removes the entry and notifies its callback.
     */
    public final HashMap<String, StatsSampler> mediaMap = new HashMap<>();
    /**
     * handleNewConsumer puts each consumer into both this map and consumerPeers, and
     * removeConsumer and closeMedia remove from both, so the two maps stay keyed alike.
     */
    public final Map<String, Consumer> consumers = new ConcurrentHashMap<>();
    /** peerId of each consumer. */
    public final Map<String, String> consumerPeers = new ConcurrentHashMap<>();
    /**
     * handleStatsData returns this object as the answer to a statsData request.
     */
    public final JSONObject statsReport = new JSONObject();
    public final JSONObject lastConsumerStats = new JSONObject();
    public final JSONObject lastProducerStats = new JSONObject();

    public final MeetingSession session;
    public final ChatClient chatClient;
    public VideoSdkTelemetry telemetry;
    public Span joinSpan;

    /** Simulcast for the camera unless a custom track says otherwise. */
    public static final class MeetingConfig {
        public boolean multiStream = true;
    }

    public CallController(Context context, String roomId, String peerId, String displayName, String authToken,
                          Map<String, CustomTrackConfig> tracks) {
        this.context = context;
        this.roomId = roomId;
        this.peerId = peerId;
        this.displayName = displayName;
        this.authToken = authToken;
        this.tracks = tracks;
        // Each controller owns its own worker thread; disconnect quits its looper, after which
        // tasks posted to handler are not run.
        HandlerThread thread = new HandlerThread("CallController");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        // The same holder is handed to every ProtooClient that reconnect builds, so notifications
        // keep reaching this controller after a reconnect.
        this.notificationHandler = new MultiKindHolder(this, 22);
        this.session = new MeetingSession(this);
        this.chatClient = new ChatClient(this);
    }

    // ---- joining and leaving ----

    /** Makes the track factory, initialises it, asks the server's init config and connects. */
    public void join() {
        // Posted in the order 0, 4, 1 on the single worker thread, so each step starts only after
        // the previous one has returned.
        handler.post(new RoomTask(this, 0));
        handler.post(new RoomTask(this, 4));
        handler.post(new RoomTask(this, 1));
    }

    /** The socket closed without us closing it: connect again unless leaving. */
    public void reconnect() {
        // Checked here and again inside the task, because leave or close may set closing between
        // posting and running.
        if (closing || closed) return;
        session.setState(ConnectionState.CONNECTING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (closing || closed) return;
                // Passing false drops consumers, producers and transports but does not stop the
                // track factory's audio, video or screen capture.
                closeMedia(false);
                ProtooClient old = protooClient;
                // The old socket is closed before the new ProtooClient is built from the protooUrl
                // of the last sdkInitConfig answer.
                if (old != null) old.close();
                protooClient = new ProtooClient(new SocketConnection(sdkInitConfig.optString("protooUrl")), notificationHandler);
            }
        });
    }

    /** Replaces the task that waits for the connection to come back (null cancels it). */
    public void setPendingTask(Runnable task) {
        // Removing the old task before posting the new one keeps at most one pending; a null task
        // just cancels.
        if (pendingTask != null) handler.removeCallbacks(pendingTask);
        pendingTask = task;
        if (task != null) handler.post(task);
    }

    /** Leaves: the socket is closed (the server takes that as leaving) after the media are closed. */
    public void leave() {
        // closing is set before posting so a reconnect racing with the leave returns early.
        closing = true;
        handler.post(new RoomTask(this, 2));
    }

    /** Asks the server to end the meeting for everyone. */
    public void endMeeting() {
        handler.post(new RoomTask(this, 3));
    }

    /** The server asked us to close (the meeting ended, or we were removed). */
    public void close() {
        closing = true;
        handler.post(new RoomTask(this, 2));
    }

    /** A join failed: the meeting is left. */
    public void handleDefaultTask() {
        disconnect();
    }

    /** Closes media, the socket and the meeting, and tells the listeners once. */
    public void disconnect() {
        // Once closed is set, any later call returns at once, so listeners get onClosed only once.
        if (closed) return;
        closing = true;
        closed = true;
        stopped = true;
        if (pendingTask != null) handler.removeCallbacks(pendingTask);
        closeMedia(true);
        requestQueue.clear();
        if (protooClient != null) protooClient.close();
        if (GlobalState.statsSamplers != null) GlobalState.statsSamplers.clear();
        session.setState(ConnectionState.CLOSED);
        GlobalState.joined = false;
        // Iterates a copy so a listener can add or remove listeners inside onClosed without
        // disturbing the loop.
        for (CallEventListener listener : new ArrayList<CallEventListener>(GlobalState.callEventListeners)) {
            listener.onClosed();
        }
        // quitSafely lets messages already due run and drops any posted afterwards; it comes last
        // so the teardown above is complete first.
        handler.getLooper().quitSafely();
    }

    private void closeMedia(boolean stopTracks) {
        // Consumers are closed before the maps are cleared, and producers before their transports.
        for (Consumer consumer : consumers.values()) {
            consumer.close();
        }
        consumers.clear();
        consumerPeers.clear();
        for (Producer producer : new Producer[]{micProducer, webCamProducer, shareProducer}) {
            if (producer != null) producer.close();
        }
        micProducer = null;
        webCamProducer = null;
        // shareProducer gets its own check so the screen-share service is stopped only when a
        // share was active.
        if (shareProducer != null) {
            shareProducer = null;
            stopShareService();
        }
        if (sendTransport != null) sendTransport.close();
        if (recvTransport != null) recvTransport.close();
        sendTransport = null;
        recvTransport = null;
        device = null;
        // Capture is stopped only for a final teardown; the track fields are cleared either way.
        if (stopTracks && trackFactory != null) {
            trackFactory.stopAudio();
            trackFactory.stopVideo();
            trackFactory.stopScreenShare();
        }
        micTrack = null;
        camTrack = null;
        shareTrack = null;
    }

    // ---- transports ----

    private JSONObject createTransport(boolean producing) throws LoadException {
        JSONObject body = new JSONObject();
        // producing true asks for a send transport, false for a receive one; the answer's id,
        // iceParameters, iceCandidates and dtlsParameters are read by the callers.
        JsonUtils.put(body, "producing", producing);
        JsonUtils.put(body, "consuming", !producing);
        JsonUtils.put(body, "forceTcp", false);
        JsonUtils.put(body, "sctpCapabilities", "");
        // syncRequest blocks the worker thread until the server answers, or throws LoadException.
        return JsonUtils.parse(protooClient.syncRequest("createWebRtcTransport", body));
    }

    /** Makes the send transport (for the microphone, camera and screen). */
    public void produceAudio(Span span) throws LoadException {
        JSONObject info = createTransport(true);
        // device must already be set; String.valueOf turns a key missing from the answer into the
        // text "null", for example a missing iceCandidates array.
        sendTransport = device.createSendTransport(new SendTransportListener(this), info.optString("id"),
                String.valueOf(info.optJSONObject("iceParameters")), String.valueOf(info.optJSONArray("iceCandidates")),
                String.valueOf(info.optJSONObject("dtlsParameters")));
    }

    /** Makes the receive transport (for the other participants' media). */
    public void produceVideo(Span span) throws LoadException {
        JSONObject info = createTransport(false);
        recvTransport = device.createRecvTransport(new RecvTransport.Listener() {
            @Override
            public void onConnect(Transport transport, String dtlsParameters) {
                // After disconnect the DTLS connect request is skipped; a failed request is only
                // logged, not rethrown.
                if (closed) return;
                JSONObject body = new JSONObject();
                JsonUtils.put(body, "transportId", transport.getId());
                JsonUtils.put(body, "dtlsParameters", JsonUtils.toJson(dtlsParameters));
                try {
                    protooClient.syncRequest("connectWebRtcTransport", body);
                } catch (LoadException e) {
                    AppLog.log("Error in recvTransport connect \n " + e.getMessage(), "ERROR");
                }
            }

            @Override
            public void onConnectionStateChange(Transport transport, String connectionState) {
                LogFactory.log("recvTransport", connectionState);
            }
        }, info.optString("id"), String.valueOf(info.optJSONObject("iceParameters")),
                String.valueOf(info.optJSONArray("iceCandidates")), String.valueOf(info.optJSONObject("dtlsParameters")));
    }

    /** Asks the server for a producer of the send transport; its answer is the producer id ("" on failure). */
    public String requestProduce(ProduceRequest request) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "transportId", request.transport.getId());
        JsonUtils.put(body, "kind", request.kind);
        JsonUtils.put(body, "rtpParameters", JsonUtils.toJson(request.rtpParameters));
        JsonUtils.put(body, "appData", JsonUtils.toJson(request.appData));
        try {
            // optString also yields "" when the answer has no id, so a failed request and an
            // answer without an id look the same to the caller.
            return JsonUtils.parse(protooClient.syncRequest("produce", body)).optString("id");
        } catch (LoadException e) {
            AppLog.log("Error in produce \n " + e.getMessage(), "ERROR");
            return "";
        }
    }

    /** Runs the task here and now (we are on the worker thread) and returns what it produced. */
    public String scheduleTask(TaskRunnable2 task) {
        // Runs synchronously on the calling thread, so result is read only after run has returned.
        task.run();
        return task.result;
    }

    // ---- microphone, camera, screen ----

    public void enableMic(CustomTrackConfig track, Span span) {
        // MediaEnableTask kind 1 is used here for the microphone and kind 0 in enableWebcam for
        // the camera.
        handler.post(new MediaEnableTask(this, track, span, 1));
    }

    /** Pauses the microphone producer (enableMic resumes it). */
    public void disableMic(final Span span) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Producer producer = micProducer;
                // Returning when the producer is already paused means repeated calls send only one
                // pauseProducer request.
                if (producer == null || producer.isPaused()) return;
                producer.pause();
                JSONObject body = new JSONObject();
                JsonUtils.put(body, "producerId", producer.getId());
                try {
                    protooClient.syncRequest("pauseProducer", body);
                } catch (LoadException e) {
                    AppLog.log("Error in disableMic() \n " + e.getMessage(), "ERROR");
                    // A failed request resets the session, yet the local pause, the producer
                    // removal and the warnings below still go ahead.
                    session.reset();
                }
                session.removeProducer(producer.getId());
                for (CallEventListener listener : new ArrayList<CallEventListener>(GlobalState.callEventListeners)) {
                    listener.onWarning(producer.getId());
                }
            }
        });
    }

    public void enableWebcam(CustomTrackConfig track, Span span) {
        handler.post(new MediaEnableTask(this, track, span, 0));
    }

    /** Closes the camera producer and its track. */
    public void disableWebcam(final Span span) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Producer producer = webCamProducer;
                if (producer == null) return;
                // The field is cleared first so a second queued disableWebcam finds null and
                // returns.
                webCamProducer = null;
                closeProducer(producer, "camProducer");
                if (trackFactory != null) trackFactory.stopVideo();
                if (camTrack != null && !camTrack.isDisposed()) camTrack.dispose();
                camTrack = null;
                // A custom video track is removed from tracks and disposed only if it is still
                // alive; its capturer is disposed before the track.
                CustomTrackConfig custom = (CustomTrackConfig) tracks.remove("videoTrack");
                if (custom != null && custom.track != null && !custom.track.isDisposed()) {
                    if (custom.capturer != null) custom.capturer.dispose();
                    custom.track.dispose();
                }
                producing = false;
                videoOn = false;
            }
        });
    }

    /** Shares the screen (DispatchTask 17, then ScreenShareStartTask). */
    public void enableScreenShare(final Intent data) {
        // Kind 17 is what DispatchTask runs for a screen share; data is handed to it unchanged.
        handler.post(new DispatchTask(this, data, 17));
    }

    /** Stops sharing the screen. */
    public void disableScreenShare(final Span span) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Producer producer = shareProducer;
                if (producer == null) return;
                // Cleared before closing, so a repeated disableScreenShare finds null and returns.
                shareProducer = null;
                closeProducer(producer, "shareProducer");
                if (trackFactory != null) trackFactory.stopScreenShare();
                shareTrack = null;
                stopShareService();
            }
        });
    }

    private void stopShareService() {
        try {
            context.stopService(new Intent(context, ScreenShareService.class));
        } catch (Exception e) {
            LogFactory.log(e.getMessage());
        }
    }

    private void closeProducer(Producer producer, String statsKey) {
        // Order: close locally, drop and notify the stats sampler, tell the server, then remove
        // from the session and warn listeners, whether or not the request succeeded.
        producer.close();
        StatsSampler stats = mediaMap.remove(statsKey);
        if (stats != null) stats.notifyCallback();
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "producerId", producer.getId());
        try {
            protooClient.syncRequest("closeProducer", body);
        } catch (LoadException e) {
            AppLog.log("Error in closeProducer \n " + e.getMessage(), "ERROR");
            session.reset();
        }
        session.removeProducer(producer.getId());
        for (CallEventListener listener : new ArrayList<CallEventListener>(GlobalState.callEventListeners)) {
            listener.onWarning(producer.getId());
        }
    }

    /** Switches the camera between front and back. */
    public void changeWebcam(Span span) {
        DeviceInfo current = MediaFactory.deviceInfo;
        // Anything but a recorded "back" facing, including no record, counts as front; so "front"
        // or none gives CameraInfo("0", "back"), and "back" gives CameraInfo("1", "front").
        boolean front = current == null || !"back".equals(((CameraInfo) current).facingMode);
        CameraInfo next = front ? new CameraInfo("0", "back") : new CameraInfo("1", "front");
        // Prefers the camera track's own capturer and falls back to the factory's shared video
        // source; with neither there is nothing to switch.
        org.webrtc.CameraVideoCapturer capturer = camTrack != null && camTrack.capturer != null ? camTrack.capturer : MediaTrackFactory.videoSource;
        if (capturer == null) {
            AppLog.log("Error in changeWebcam() \n no camera", "ERROR");
            return;
        }
        // Switching is marked before the call; CameraSwitchListener receives the target camera and
        // the span for the outcome.
        session.setSwitching(true);
        capturer.switchCamera(new CameraSwitchListener(this, next, span), next.deviceId);
    }

    /** Resumes every paused consumer (on both sides). */
    public void resumeAllConsumers() {
        for (Consumer consumer : consumers.values()) {
            // Only paused consumers get a resumeConsumer request, each posted as its own task.
            if (consumer.isPaused()) {
                setConsumerPaused(consumer, false);
            }
        }
    }

    private void setConsumerPaused(final Consumer consumer, final boolean pause) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject body = new JSONObject();
                JsonUtils.put(body, "consumerId", consumer.getId());
                try {
                    // The server is asked first; the local consumer changes and the "local" event
                    // (1 paused, 3 resumed) is posted only if the request succeeds.
                    protooClient.syncRequest(pause ? "pauseConsumer" : "resumeConsumer", body);
                    if (pause) consumer.pause(); else consumer.resume();
                    session.eventQueue.post(new ConsumerStateRequest(consumer.getId(), "local", pause ? 1 : 3));
                } catch (LoadException e) {
                    AppLog.log("Error in " + (pause ? "pause" : "resume") + "Consumer \n " + e.getMessage(), "ERROR");
                    session.reset();
                }
            }
        });
    }

    /** Asks for a consumer's layers: "low", "med" or "high" quality. */
    public void updateConsumerState(String consumerId, String quality) {
        // "low" gives spatial layer 0, "med" 1, and anything else, including "high" or null, 2;
        // for example "med" builds ConsumerLayerUpdate(1, 2, 1, id).
        int spatial = "low".equals(quality) ? 0 : "med".equals(quality) ? 1 : 2;
        final ConsumerLayerUpdate update = new ConsumerLayerUpdate(spatial, 2, 1, consumerId);
        // The preference is stored in the consumer store at once, before the request goes out on
        // the worker; a failed request is only logged and the stored value stays.
        update.accept(session.consumerStore);
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    protooClient.syncRequest("setConsumerPreferredLayers", update);
                } catch (LoadException e) {
                    AppLog.log("Error in setConsumerPreferredLayers \n " + e.getMessage(), "ERROR");
                }
            }
        });
    }

    // ---- what the server tells us ----

    /** Every server notification: peers coming and going, consumers closed/paused/resumed, pub/sub. */
    public void handleNotification(NotificationMessage notification) {
        JSONObject data = (JSONObject) notification.data;
        // One snapshot of the listeners serves every case below.
        ArrayList<CallEventListener> listeners = new ArrayList<CallEventListener>(GlobalState.callEventListeners);
        switch (notification.method) {
            case "newPeer": {
                String id = data.optString("id");
                session.peersState.update(new UPeer(id, data, 11));
                for (CallEventListener listener : listeners) {
                    listener.onRequest(id, data, joinSpan);
                }
                return;
            }
            case "peerClosed": {
                String id = data.optString("peerId");
                // Iterates a copy of consumerPeers because removeConsumer deletes entries from it
                // during the loop.
                for (Map.Entry<String, String> entry : new HashMap<>(consumerPeers).entrySet()) {
                    if (entry.getValue().equals(id)) {
                        removeConsumer(entry.getKey(), listeners);
                    }
                }
                session.peersState.update(new PeerIdOperation(id, 6));
                for (CallEventListener listener : listeners) {
                    listener.onTransportCreated(id, joinSpan);
                }
                return;
            }
            case "consumerClosed":
                removeConsumer(data.optString("consumerId"), listeners);
                return;
            case "consumerPaused":
            case "consumerResumed": {
                boolean pause = notification.method.equals("consumerPaused");
                String consumerId = data.optString("consumerId");
                Consumer consumer = consumers.get(consumerId);
                // A pause or resume for an unknown consumer id is ignored.
                if (consumer == null) return;
                if (pause) consumer.pause(); else consumer.resume();
                // Marked "remote" with 1 for paused and 3 for resumed; pause then calls onPeerLeft
                // and resume onPeerUpdated with the consumer's peer id.
                session.eventQueue.post(new ConsumerStateRequest(consumerId, "remote", pause ? 1 : 3));
                String peer = consumerPeers.get(consumerId);
                for (CallEventListener listener : listeners) {
                    if (pause) listener.onPeerLeft(peer, consumerId); else listener.onPeerUpdated(peer, consumerId);
                }
                return;
            }
            case "peerModeChanged":
                for (CallEventListener listener : listeners) {
                    listener.onNotification(data);
                }
                return;
            case "pubsubMessage":
                chatClient.onMessage(data);
                return;
            // Other notification methods are ignored.
            default:
                return;
        }
    }

    private void removeConsumer(String consumerId, List<CallEventListener> listeners) {
        // Both maps lose the id before the null check, so a leftover peer entry goes even when no
        // consumer was stored.
        Consumer consumer = consumers.remove(consumerId);
        String peer = consumerPeers.remove(consumerId);
        if (consumer == null) return;
        consumer.close();
        session.consumerStore.map.remove(consumerId);
        for (CallEventListener listener : listeners) {
            listener.onPeerJoined(peer, consumerId);
        }
    }

    /** newConsumer {peerId, producerId, id, kind, rtpParameters, appData, producerPaused}: consume and accept. */
    public static void handleNewConsumer(CallController cc, RequestMessage request, RequestResponder responder) {
        JSONObject data = (JSONObject) request.data;
        // Without a receive transport the request is rejected with 500 and nothing is recorded.
        if (cc.recvTransport == null) {
            responder.reject(500, "no receive transport");
            return;
        }
        String peerId = data.optString("peerId");
        String kind = data.optString("kind");
        JSONObject appData = data.optJSONObject("appData");
        // Missing appData is sent as "{}" and is also what ConsumerStatsCallback gets.
        String app = appData == null ? "{}" : appData.toString();
        try {
            Consumer consumer = cc.recvTransport.consume(new TaskRunnable2(cc, 7), data.optString("id"), data.optString("producerId"),
                    kind, String.valueOf(data.optJSONObject("rtpParameters")), app);
            // The consumer enters both maps before responder.accept, and a producerPaused consumer
            // starts paused.
            cc.consumers.put(consumer.getId(), consumer);
            cc.consumerPeers.put(consumer.getId(), peerId);
            if (data.optBoolean("producerPaused")) consumer.pause();
            responder.accept();
            ConsumerStats stats = new ConsumerStats();
            stats.consumer = consumer;
            cc.session.consumerStore.map.put(consumer.getId(), stats);
            // Stats sampling runs only when GlobalState.statsSamplers is set; each consumer gets
            // its own sampler named "consumer-" plus its id.
            if (GlobalState.statsSamplers != null) {
                JSONObject info = new JSONObject();
                JsonUtils.put(info, "name", "consumer-" + consumer.getId());
                JsonUtils.put(info, "meetingId", cc.roomId);
                JsonUtils.put(info, "peerId", peerId);
                StatsSampler sampler = GlobalState.statsSamplers.register(stats, info);
                sampler.addListener(new ConsumerStatsCallback(cc, app, kind, peerId, consumer, new int[]{0}));
                sampler.start();
            }
            for (CallEventListener listener : new ArrayList<CallEventListener>(GlobalState.callEventListeners)) {
                listener.onConsumerAdded(peerId, consumer);
            }
        } catch (RuntimeException e) {
            AppLog.log("Error in newConsumer \n " + e.getMessage(), "ERROR");
            // String.valueOf turns a null exception message into "null" in the rejection.
            responder.reject(500, String.valueOf(e.getMessage()));
        }
    }

    /** enableMic: the host asks to turn the microphone on; the app's listeners decide. */
    public static void handleEnableMic(CallController cc, RequestMessage request, RequestResponder responder) {
        // The request is accepted at once; whether the mic or camera is turned on is left to the
        // app's listeners.
        responder.accept();
        cc.askApp(new VideoRequest(cc, "mic", ((JSONObject) request.data).optString("peerId")));
    }

    /** enableWebcam: the host asks to turn the camera on; the app's listeners decide. */
    public static void handleEnableWebcam(CallController cc, RequestMessage request, RequestResponder responder) {
        responder.accept();
        cc.askApp(new VideoRequest(cc, "webcam", ((JSONObject) request.data).optString("peerId")));
    }

    private void askApp(final VideoRequest request) {
        final CallContext m = meeting;
        // With no CallContext attached, the request is dropped without reaching the app.
        if (m == null) return;
        // The app's listeners are called on the main thread, over a copy of their list.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (JsonListener listener : new ArrayList<JsonListener>(m.eventListeners)) {
                    if ("mic".equals(request.kind)) {
                        listener.onUnmuteRequested(request);
                    } else {
                        listener.onVideoRequested(request);
                    }
                }
            }
        });
    }

    /** pinStateChanged: nothing pins here; accepted. */
    public static void handlePinStateChanged(CallController cc, RequestMessage request, RequestResponder responder) {
        responder.accept();
    }

    /** statsData: answers with the stats gathered so far. */
    public static void handleStatsData(CallController cc, RequestResponder responder) {
        responder.accept(cc.statsReport);
    }

    public static void handleProtooError(Exception e) {
        reportError(e);
    }

    public static void reportError(Throwable e) {
        // A null throwable logs an empty message instead of failing.
        AppLog.log("VideoSDK error: " + (e == null ? "" : e.getMessage()), "ERROR");
    }
}
