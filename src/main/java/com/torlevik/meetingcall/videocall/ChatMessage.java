/*
 * An immutable value for one pub/sub message, created from its JSON form by fromJson and read by
 * the chat list and the topic listeners.
 */
package com.torlevik.meetingcall.videocall;

import org.json.JSONObject;

/** One pub/sub message: topic, sender and text. */
public final class ChatMessage {
    public final String id;
    public final String topic;
    public final String senderId;
    public final String senderName;
    public final String text;
    public final long timestamp;

    public ChatMessage(String id, String topic, String senderId, String senderName, String text, long timestamp) {
        this.id = id;
        this.topic = topic;
        this.senderId = senderId;
        this.senderName = senderName;
        this.text = text;
        this.timestamp = timestamp;
    }

    /** From the wire form {id, topic, senderId, senderName, message, timestamp}. */
    public static ChatMessage fromJson(JSONObject json) {
        // optString and optLong do not throw on absent keys: a missing string field becomes the
        // empty string and a missing timestamp becomes 0.
        return new ChatMessage(json.optString("id"), json.optString("topic"), json.optString("senderId"),
                json.optString("senderName"), json.optString("message"), json.optLong("timestamp"));
    }
}
