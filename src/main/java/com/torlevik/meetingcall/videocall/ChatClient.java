package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Two roles under one name. As the meeting's pub/sub (built with the controller): listeners by
 * topic, pubsubSubscribe / pubsubUnsubscribe / pubsubPublish requests, and pubsubMessage
 * notifications handed to the topic's listeners on the main thread. As the outcome of one protoo
 * request (built with the client and an emitter): resolve and reject pass it on to the emitter.
 */
public final class ChatClient {
    public final CallController controller;
    public final ProtooClient protooClient;
    public final ResponseEmitter emitter;
    public final HashMap<String, List<ChatMessageListener>> listenersByTopic = new HashMap<>();

    public ChatClient(CallController controller) {
        this.controller = controller;
        this.protooClient = null;
        this.emitter = null;
    }

    public ChatClient(ProtooClient protooClient, ResponseEmitter emitter) {
        this.controller = null;
        this.protooClient = protooClient;
        this.emitter = emitter;
    }

    public void resolve(String data) {
        emitter.onSuccess(data);
    }

    public void reject(long code, String reason) {
        AppLog.log("request failed " + code + " " + reason, "ERROR");
        emitter.onError(new LoadException());
    }

    private boolean register(String topic, ChatMessageListener listener) {
        synchronized (listenersByTopic) {
            List<ChatMessageListener> list = listenersByTopic.get(topic);
            boolean first = list == null;
            if (first) {
                list = new ArrayList<>();
                listenersByTopic.put(topic, list);
            }
            if (!list.contains(listener)) list.add(listener);
            return first;
        }
    }

    private static JSONObject topicBody(String topic) {
        JSONObject body = new JSONObject();
        JsonUtils.put(body, "topic", topic);
        return body;
    }

    /** Adds the listener and returns the topic's kept messages, oldest first. */
    public List<ChatMessage> subscribe(String topic, ChatMessageListener listener) {
        register(topic, listener);
        ArrayList<ChatMessage> history = new ArrayList<>();
        try {
            JSONArray messages = JsonUtils.parse(controller.protooClient.syncRequest("pubsubSubscribe", topicBody(topic)))
                    .optJSONArray("messages");
            if (messages != null) {
                for (int i = 0; i < messages.length(); i++) {
                    history.add(ChatMessage.fromJson(messages.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            AppLog.log("Error in pubsub subscribe() \n " + e.getMessage(), "ERROR");
        }
        return history;
    }

    /** Adds the listener; the topic is subscribed on the server when it is new here. */
    public void addHandler(String topic, ChatMessageListener listener) {
        if (register(topic, listener)) {
            controller.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        controller.protooClient.syncRequest("pubsubSubscribe", topicBody(topic));
                    } catch (Exception e) {
                        AppLog.log("Error in pubsub subscribe() \n " + e.getMessage(), "ERROR");
                    }
                }
            });
        }
    }

    /** Removes the listener; the last one removed unsubscribes the topic on the server. */
    public void setTopicListener(String topic, ChatMessageListener listener) {
        boolean empty;
        synchronized (listenersByTopic) {
            List<ChatMessageListener> list = listenersByTopic.get(topic);
            if (list == null) return;
            list.remove(listener);
            empty = list.isEmpty();
            if (empty) listenersByTopic.remove(topic);
        }
        if (empty) {
            controller.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        controller.protooClient.syncRequest("pubsubUnsubscribe", topicBody(topic));
                    } catch (Exception e) {
                        AppLog.log("Error in pubsub unsubscribe() \n " + e.getMessage(), "ERROR");
                    }
                }
            });
        }
    }

    /** Sends message to the topic; with persist set the server keeps it for later subscribers. */
    public void publish(String topic, String message, BooleanHolder persist) {
        JSONObject body = topicBody(topic);
        JsonUtils.put(body, "message", message);
        JSONObject options = new JSONObject();
        JsonUtils.put(options, "persist", persist != null && persist.value);
        JsonUtils.put(body, "options", options);
        controller.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    controller.protooClient.syncRequest("pubsubPublish", body);
                } catch (Exception e) {
                    AppLog.log("Error in pubsub publish() \n " + e.getMessage(), "ERROR");
                }
            }
        });
    }

    /** Publishes through the meeting's pub/sub. */
    public static void sendEvent(String topic, String message, BooleanHolder persist) {
        GlobalState.controller.chatClient.publish(topic, message, persist);
    }

    /** A pubsubMessage notification: handed to the topic's listeners on the main thread. */
    public void onMessage(JSONObject data) {
        final ChatMessage message = ChatMessage.fromJson(data);
        final List<ChatMessageListener> listeners;
        synchronized (listenersByTopic) {
            List<ChatMessageListener> list = listenersByTopic.get(message.topic);
            if (list == null) return;
            listeners = new ArrayList<>(list);
        }
        controller.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ChatMessageListener listener : listeners) {
                    listener.handle(message);
                }
            }
        });
    }
}
