// Stand-in for the meeting service, which cannot be had here: a small working meeting server on 127.0.0.1 for
// runs and tests. HTTP (JDK server): sdk-init-config, create and validate a meeting, the meeting's start time.
// With tracesEnabled, sdk-init-config turns traces on and /v1/traces takes the engine's span exports.
// WebSocket (Java-WebSocket): the protoo-style signalling the engine speaks - entry, router capabilities,
// transports, join with the peers already there, produce / consume with pause, resume and close, pub/sub topics
// (the sender gets its own message; persisted messages are kept as history), removePeer, closeRoom, and a closed
// socket taken as leaving. No media flows: ids and notices only.
package meetingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalMeetingServer {
    /** Rooms by id: the created ones and the ones someone connected to. */
    final Map<String, Room> rooms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(1);
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();
    private HttpServer http;
    private Signalling signalling;
    /** When set, sdk-init-config turns traces on and points their export at this server's /v1/traces. */
    public volatile boolean tracesEnabled;
    /** The trace export requests received, each as its Authorization header, a newline and its body. */
    private final List<String> exportedTraces = new ArrayList<>();

    static final class Room {
        final String id;
        final long createdAt = System.currentTimeMillis();
        long startedAt;
        String sessionId;
        boolean closed;
        final Map<String, PeerState> peers = new LinkedHashMap<>();
        final Map<String, List<JSONObject>> history = new HashMap<>();

        Room(String id) {
            this.id = id;
        }
    }

    static final class PeerState {
        final String id;
        final String mode;
        final WebSocket socket;
        final Room room;
        String displayName = "";
        boolean joined;
        final Map<String, Boolean> transports = new HashMap<>(); // id -> producing
        final Map<String, ProducerState> producers = new LinkedHashMap<>();
        final Map<String, ConsumerState> consumers = new LinkedHashMap<>();
        final List<String> topics = new ArrayList<>();

        PeerState(String id, String mode, WebSocket socket, Room room) {
            this.id = id;
            this.mode = mode;
            this.socket = socket;
            this.room = room;
        }

        boolean hasTransport(boolean producing) {
            return transports.containsValue(producing);
        }
    }

    static final class ProducerState {
        final String id;
        final PeerState owner;
        final String kind;
        final JSONObject rtpParameters;
        final JSONObject appData;
        boolean paused;

        ProducerState(String id, PeerState owner, String kind, JSONObject rtpParameters, JSONObject appData) {
            this.id = id;
            this.owner = owner;
            this.kind = kind;
            this.rtpParameters = rtpParameters;
            this.appData = appData;
        }
    }

    static final class ConsumerState {
        final String id;
        final ProducerState producer;
        final PeerState peer;
        boolean paused;

        ConsumerState(String id, ProducerState producer, PeerState peer) {
            this.id = id;
            this.producer = producer;
            this.peer = peer;
        }
    }

    /** Starts both servers on 127.0.0.1 (ports chosen by the system). */
    public synchronized void start() throws IOException, InterruptedException {
        signalling = new Signalling(new InetSocketAddress("127.0.0.1", 0));
        signalling.setReuseAddr(true);
        signalling.start();
        if (!signalling.started.await(10, TimeUnit.SECONDS)) throw new IOException("signalling server did not start");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handleHttp);
        http.start();
    }

    /** Stops both servers (not under the state lock: closing sockets calls back into it). */
    public void stop() {
        try {
            if (signalling != null) signalling.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (http != null) http.stop(0);
        timers.shutdownNow();
    }

    /** host:port of the HTTP side, for the engine's apiHost setting. */
    public String apiHost() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** host:port of the signalling side (what sdk-init-config hands out as baseUrl). */
    public String signallingHost() {
        return "127.0.0.1:" + signalling.getPort();
    }

    /** The ids of the peers that have joined the room, in joining order. */
    public synchronized List<String> joinedPeers(String roomId) {
        List<String> out = new ArrayList<>();
        Room room = rooms.get(roomId);
        if (room != null) {
            for (PeerState peer : room.peers.values()) {
                if (peer.joined) out.add(peer.id);
            }
        }
        return out;
    }

    /** The producers of a peer as "kind" or "share" (appData share), open ones only. */
    public synchronized List<String> producersOf(String roomId, String peerId) {
        List<String> out = new ArrayList<>();
        Room room = rooms.get(roomId);
        PeerState peer = room == null ? null : room.peers.get(peerId);
        if (peer != null) {
            for (ProducerState producer : peer.producers.values()) {
                out.add(producer.appData.optBoolean("share") ? "share" : producer.kind + (producer.paused ? ":paused" : ""));
            }
        }
        return out;
    }

    /** The trace export requests received so far (see tracesEnabled). */
    public List<String> exportedTraces() {
        synchronized (exportedTraces) {
            return new ArrayList<>(exportedTraces);
        }
    }

    public synchronized boolean roomExists(String roomId) {
        return rooms.containsKey(roomId);
    }

    private String newId(String prefix) {
        return prefix + ids.getAndIncrement() + "-" + Long.toHexString(random.nextLong() & 0xffffffL);
    }

    private String newRoomId() {
        String chars = "abcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            sb.append(i == 4 || i == 9 ? '-' : chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ---- HTTP ----

    private void handleHttp(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || auth.isEmpty()) {
                reply(exchange, 401, new JSONObject().put("error", "missing token"));
                return;
            }
            if (method.equals("POST") && path.equals("/infra/v1/meetings/sdk-init-config")) {
                JSONObject body = new JSONObject(read(exchange.getRequestBody()));
                String roomId = body.optString("roomId");
                if (roomId.isEmpty()) {
                    reply(exchange, 400, new JSONObject().put("error", "roomId is required"));
                    return;
                }
                JSONObject observability = new JSONObject()
                        .put("jwt", "")
                        .put("traces", new JSONObject().put("enabled", false))
                        .put("logs", new JSONObject().put("enabled", false))
                        .put("metaData", new JSONObject());
                if (tracesEnabled) {
                    observability.put("jwt", "observability-" + roomId)
                            .put("traces", new JSONObject().put("enabled", true).put("pbEndPoint", "http://" + apiHost() + "/v1/traces"))
                            .put("metaData", new JSONObject().put("userId", roomId + "-user"));
                }
                JSONObject data = new JSONObject()
                        .put("baseUrl", signallingHost())
                        .put("iceServers", Base64.getEncoder().encodeToString("[]".getBytes(StandardCharsets.UTF_8)))
                        .put("observability", observability);
                reply(exchange, 200, new JSONObject().put("data", data));
            } else if (method.equals("POST") && path.equals("/v2/rooms")) {
                String roomId;
                synchronized (this) {
                    do {
                        roomId = newRoomId();
                    } while (rooms.containsKey(roomId));
                    rooms.put(roomId, new Room(roomId));
                }
                reply(exchange, 200, new JSONObject().put("roomId", roomId));
            } else if (method.equals("GET") && path.startsWith("/v2/rooms/validate/")) {
                String roomId = URLDecoder.decode(path.substring("/v2/rooms/validate/".length()), "UTF-8");
                boolean exists;
                synchronized (this) {
                    Room room = rooms.get(roomId);
                    exists = room != null && !room.closed;
                }
                if (exists) {
                    reply(exchange, 200, new JSONObject().put("roomId", roomId));
                } else {
                    reply(exchange, 400, new JSONObject().put("error", "Invalid meeting id"));
                }
            } else if (method.equals("GET") && path.startsWith("/v2/rooms/") && path.endsWith("/session")) {
                String roomId = URLDecoder.decode(path.substring("/v2/rooms/".length(), path.length() - "/session".length()), "UTF-8");
                Long start;
                synchronized (this) {
                    Room room = rooms.get(roomId);
                    start = room == null || room.startedAt == 0 ? null : room.startedAt;
                }
                if (start == null) {
                    reply(exchange, 404, new JSONObject().put("error", "no session"));
                } else {
                    reply(exchange, 200, new JSONObject().put("roomId", roomId).put("start", (long) start));
                }
            } else if (method.equals("POST") && path.equals("/v1/traces")) {
                String body = read(exchange.getRequestBody());
                synchronized (exportedTraces) {
                    exportedTraces.add(auth + "\n" + body);
                }
                reply(exchange, 200, new JSONObject());
            } else {
                reply(exchange, 404, new JSONObject().put("error", "not found"));
            }
        } catch (JSONException e) {
            reply(exchange, 400, "{\"error\":\"bad request\"}");
        } finally {
            exchange.close();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, JSONObject body) throws IOException {
        reply(exchange, code, body.toString());
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- signalling ----

    private static Map<String, String> query(String resource) {
        Map<String, String> out = new HashMap<>();
        int q = resource.indexOf('?');
        if (q < 0) return out;
        for (String part : resource.substring(q + 1).split("&")) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            try {
                out.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    private static void send(PeerState peer, JSONObject message) {
        if (peer.socket.isOpen()) peer.socket.send(message.toString());
    }

    private static void notifyPeer(PeerState peer, String method, JSONObject data) {
        try {
            send(peer, new JSONObject().put("notification", true).put("method", method).put("data", data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void request(PeerState peer, String method, JSONObject data) {
        try {
            send(peer, new JSONObject().put("request", true).put("id", ids.getAndIncrement()).put("method", method).put("data", data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fixed pair of codecs, one Opus and one VP8, with no preferredPayloadType, rtcpFeedback or
     * RTX entries; a mediasoup router's RTP capabilities carry these for each codec it is
     * configured with, so clients loading this set learn only which media kinds can be produced.
     */
    private static JSONObject routerRtpCapabilities() throws JSONException {
        JSONArray codecs = new JSONArray()
                .put(new JSONObject().put("kind", "audio").put("mimeType", "audio/opus").put("clockRate", 48000).put("channels", 2))
                .put(new JSONObject().put("kind", "video").put("mimeType", "video/VP8").put("clockRate", 90000));
        JSONArray extensions = new JSONArray()
                .put(new JSONObject().put("kind", "audio").put("uri", "urn:ietf:params:rtp-hdrext:sdes:mid").put("preferredId", 1))
                .put(new JSONObject().put("kind", "video").put("uri", "urn:ietf:params:rtp-hdrext:sdes:mid").put("preferredId", 1))
                .put(new JSONObject().put("kind", "video").put("uri", "urn:3gpp:video-orientation").put("preferredId", 4));
        return new JSONObject().put("codecs", codecs).put("headerExtensions", extensions);
    }

    private JSONObject peerJson(PeerState peer) throws JSONException {
        return new JSONObject().put("id", peer.id).put("displayName", peer.displayName).put("mode", peer.mode);
    }

    /** Gives consumer a consumer of producer, by a newConsumer request. */
    private void consume(PeerState consumer, ProducerState producer) throws JSONException {
        if (!consumer.joined || !consumer.hasTransport(false) || consumer == producer.owner) return;
        // No check of the consuming peer's RTP capabilities is made before the consumer is
        // created, as mediasoup's router.canConsume would do, and the producer's rtpParameters are
        // passed on unchanged, where a mediasoup consumer gets parameters of its own (the router's
        // payload types and new SSRCs).
        ConsumerState state = new ConsumerState(newId("consumer-"), producer, consumer);
        consumer.consumers.put(state.id, state);
        request(consumer, "newConsumer", new JSONObject()
                .put("peerId", producer.owner.id)
                .put("producerId", producer.id)
                .put("id", state.id)
                .put("kind", producer.kind)
                .put("rtpParameters", producer.rtpParameters)
                .put("type", "simple")
                .put("appData", producer.appData)
                .put("producerPaused", producer.paused));
    }

    private void closeProducer(ProducerState producer) throws JSONException {
        producer.owner.producers.remove(producer.id);
        for (PeerState peer : producer.owner.room.peers.values()) {
            for (ConsumerState consumer : new ArrayList<>(peer.consumers.values())) {
                if (consumer.producer == producer) {
                    peer.consumers.remove(consumer.id);
                    notifyPeer(peer, "consumerClosed", new JSONObject().put("consumerId", consumer.id).put("peerId", producer.owner.id));
                }
            }
        }
    }

    private void setProducerPaused(ProducerState producer, boolean paused) throws JSONException {
        producer.paused = paused;
        for (PeerState peer : producer.owner.room.peers.values()) {
            for (ConsumerState consumer : peer.consumers.values()) {
                if (consumer.producer == producer) {
                    notifyPeer(peer, paused ? "consumerPaused" : "consumerResumed",
                            new JSONObject().put("consumerId", consumer.id).put("peerId", producer.owner.id));
                }
            }
        }
    }

    /** The peer is gone: its media close, the others hear it left. */
    private void leave(PeerState peer) throws JSONException {
        Room room = peer.room;
        if (room.peers.get(peer.id) != peer) return;
        for (ProducerState producer : new ArrayList<>(peer.producers.values())) {
            closeProducer(producer);
        }
        peer.consumers.clear();
        room.peers.remove(peer.id);
        if (peer.joined) {
            for (PeerState other : room.peers.values()) {
                if (other.joined) notifyPeer(other, "peerClosed", new JSONObject().put("peerId", peer.id));
            }
        }
        if (room.peers.isEmpty() && room.closed) rooms.remove(room.id);
    }

    /** Asks the peer to close, and drops it after a while if its socket is still open. */
    private void dismiss(final PeerState peer) {
        request(peer, "close", new JSONObject());
        timers.schedule(new Runnable() {
            @Override
            public void run() {
                if (peer.socket.isOpen()) peer.socket.close(1000, "closed by server");
            }
        }, 3, TimeUnit.SECONDS);
    }

    private JSONObject handleRequest(PeerState peer, String method, JSONObject data) throws JSONException, ProtooError {
        Room room = peer.room;
        switch (method) {
            case "requestEntry": {
                if (room.closed) throw new ProtooError(403, "meeting has ended");
                if (room.sessionId == null) room.sessionId = newId("session-");
                final String sessionId = room.sessionId;
                timers.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            notifyPeer(peer, "entryResponded", new JSONObject().put("id", peer.id).put("decision", "allowed").put("sessionId", sessionId));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
                return new JSONObject();
            }
            case "getRouterRtpCapabilities":
                return routerRtpCapabilities();
            case "createWebRtcTransport": {
                String id = newId("transport-");
                peer.transports.put(id, data.optBoolean("producing"));
                // These parameters only have the shape of a mediasoup WebRtcTransport's: the ICE
                // candidate list is empty and the sha-256 fingerprint value is a generated id
                // rather than the hash of a DTLS certificate, so no ICE or DTLS connection could
                // be made with them.
                return new JSONObject().put("id", id)
                        .put("iceParameters", new JSONObject().put("usernameFragment", newId("u")).put("password", newId("p")))
                        .put("iceCandidates", new JSONArray())
                        .put("dtlsParameters", new JSONObject().put("role", "auto").put("fingerprints", new JSONArray()
                                .put(new JSONObject().put("algorithm", "sha-256").put("value", newId("fp-")))));
            }
            case "connectWebRtcTransport":
                // Only checks that the transport id belongs to this peer; the dtlsParameters the
                // client sends are neither read nor applied, and a second connect of the same
                // transport also succeeds, unlike a mediasoup transport's connect, which sets up
                // DTLS with those parameters and fails if called twice.
                if (!peer.transports.containsKey(data.optString("transportId"))) throw new ProtooError(404, "transport not found");
                return new JSONObject();
            case "join": {
                if (peer.joined) throw new ProtooError(409, "already joined");
                peer.displayName = data.optString("displayName");
                peer.joined = true;
                if (room.startedAt == 0) room.startedAt = System.currentTimeMillis();
                JSONArray peers = new JSONArray();
                for (PeerState other : room.peers.values()) {
                    if (other != peer && other.joined) {
                        peers.put(peerJson(other));
                        notifyPeer(other, "newPeer", peerJson(peer));
                    }
                }
                final List<ProducerState> existing = new ArrayList<>();
                for (PeerState other : room.peers.values()) {
                    if (other != peer) existing.addAll(other.producers.values());
                }
                // the join answer goes first; then the consumers of what the others already send
                timers.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LocalMeetingServer.this) {
                            try {
                                for (ProducerState producer : existing) {
                                    if (producer.owner.producers.containsKey(producer.id)) consume(peer, producer);
                                }
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                });
                return new JSONObject().put("peers", peers);
            }
            case "produce": {
                if (!peer.joined && !peer.hasTransport(true)) throw new ProtooError(403, "not joined");
                String transportId = data.optString("transportId");
                if (!Boolean.TRUE.equals(peer.transports.get(transportId))) throw new ProtooError(404, "send transport not found");
                String kind = data.optString("kind");
                if (!kind.equals("audio") && !kind.equals("video")) throw new ProtooError(400, "invalid kind");
                JSONObject appData = data.optJSONObject("appData");
                JSONObject rtp = data.optJSONObject("rtpParameters");
                final ProducerState producer = new ProducerState(newId("producer-"), peer, kind,
                        rtp == null ? new JSONObject() : rtp, appData == null ? new JSONObject() : appData);
                peer.producers.put(producer.id, producer);
                timers.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LocalMeetingServer.this) {
                            try {
                                if (!peer.producers.containsKey(producer.id)) return;
                                for (PeerState other : producer.owner.room.peers.values()) {
                                    if (other != peer) consume(other, producer);
                                }
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                });
                return new JSONObject().put("id", producer.id);
            }
            case "closeProducer":
            case "pauseProducer":
            case "resumeProducer": {
                ProducerState producer = peer.producers.get(data.optString("producerId"));
                if (producer == null) throw new ProtooError(404, "producer not found");
                if (method.equals("closeProducer")) {
                    closeProducer(producer);
                } else {
                    setProducerPaused(producer, method.equals("pauseProducer"));
                }
                return new JSONObject();
            }
            case "pauseConsumer":
            case "resumeConsumer": {
                ConsumerState consumer = peer.consumers.get(data.optString("consumerId"));
                if (consumer == null) throw new ProtooError(404, "consumer not found");
                // Only the flag changes; in mediasoup a paused consumer stops forwarding its
                // producer's RTP, and here there is no RTP to stop.
                consumer.paused = method.equals("pauseConsumer");
                return new JSONObject();
            }
            case "setConsumerPreferredLayers":
                // The requested spatial and temporal layers are neither read nor kept; a simulcast
                // or SVC consumer in mediasoup would switch the layers it forwards.
                if (!peer.consumers.containsKey(data.optString("consumerId"))) throw new ProtooError(404, "consumer not found");
                return new JSONObject();
            case "removePeer": {
                PeerState target = room.peers.get(data.optString("peerId"));
                if (target == null || !target.joined) throw new ProtooError(404, "peer not found");
                dismiss(target);
                return new JSONObject();
            }
            case "closeRoom":
                room.closed = true;
                for (PeerState other : new ArrayList<>(room.peers.values())) {
                    dismiss(other);
                }
                return new JSONObject();
            case "pubsubSubscribe": {
                String topic = data.optString("topic");
                if (topic.isEmpty()) throw new ProtooError(400, "topic is required");
                if (!peer.topics.contains(topic)) peer.topics.add(topic);
                List<JSONObject> kept = room.history.get(topic);
                return new JSONObject().put("messages", new JSONArray(kept == null ? new ArrayList<JSONObject>() : kept));
            }
            case "pubsubUnsubscribe":
                peer.topics.remove(data.optString("topic"));
                return new JSONObject();
            case "pubsubPublish": {
                String topic = data.optString("topic");
                if (topic.isEmpty()) throw new ProtooError(400, "topic is required");
                JSONObject message = new JSONObject()
                        .put("id", newId("msg-"))
                        .put("topic", topic)
                        .put("senderId", peer.id)
                        .put("senderName", peer.displayName)
                        .put("message", data.optString("message"))
                        .put("timestamp", System.currentTimeMillis());
                JSONObject options = data.optJSONObject("options");
                if (options != null && options.optBoolean("persist")) {
                    List<JSONObject> kept = room.history.get(topic);
                    if (kept == null) room.history.put(topic, kept = new ArrayList<>());
                    kept.add(message);
                }
                for (PeerState other : room.peers.values()) {
                    if (other.topics.contains(topic)) notifyPeer(other, "pubsubMessage", message);
                }
                return new JSONObject();
            }
            default:
                throw new ProtooError(405, "unknown method " + method);
        }
    }

    static final class ProtooError extends Exception {
        final int code;

        ProtooError(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private final class Signalling extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Signalling(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket socket, ClientHandshake handshake) {
            Map<String, String> q = query(handshake.getResourceDescriptor());
            String roomId = q.get("roomId");
            String peerId = q.get("peerId");
            String secret = q.get("secret");
            if (roomId == null || roomId.isEmpty() || peerId == null || peerId.isEmpty() || secret == null || secret.isEmpty()) {
                socket.close(4000, "roomId, peerId and secret are required");
                return;
            }
            synchronized (LocalMeetingServer.this) {
                Room room = rooms.get(roomId);
                if (room == null) {
                    room = new Room(roomId);
                    rooms.put(roomId, room);
                }
                PeerState old = room.peers.get(peerId);
                if (old != null) {
                    try {
                        leave(old);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    old.socket.close(4409, "replaced");
                }
                PeerState peer = new PeerState(peerId, q.get("mode") == null ? "CONFERENCE" : q.get("mode"), socket, room);
                room.peers.put(peerId, peer);
                socket.setAttachment(peer);
            }
        }

        @Override
        public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            PeerState peer = socket.getAttachment();
            if (peer == null) return;
            synchronized (LocalMeetingServer.this) {
                try {
                    leave(peer);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            PeerState peer = socket.getAttachment();
            if (peer == null) return;
            JSONObject message;
            try {
                message = new JSONObject(text);
            } catch (JSONException e) {
                return;
            }
            if (!message.optBoolean("request")) return; // answers to our requests need nothing
            long id = message.optLong("id");
            JSONObject response;
            try {
                synchronized (LocalMeetingServer.this) {
                    JSONObject data = message.optJSONObject("data");
                    try {
                        JSONObject result = handleRequest(peer, message.optString("method"), data == null ? new JSONObject() : data);
                        response = new JSONObject().put("response", true).put("id", id).put("ok", true).put("data", result);
                    } catch (ProtooError e) {
                        response = new JSONObject().put("response", true).put("id", id).put("ok", false)
                                .put("errorCode", e.code).put("errorReason", e.getMessage());
                    }
                    send(peer, response);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onError(WebSocket socket, Exception e) {
            if (socket == null) started.countDown();
        }
    }
}
