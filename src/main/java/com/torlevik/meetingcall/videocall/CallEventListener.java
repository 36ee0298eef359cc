/*
 * Defines a listener for call lifecycle, connection, peer, media transport, producer and consumer,
 * chat, stats and socket events. Every callback has an empty body, so a subclass overrides only
 * the events it cares about and silently ignores the others. Events carry plain strings, JSON
 * objects or media objects. No ordering between callbacks is enforced here; any order comes from
 * whoever calls them.
 */
package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.Consumer;
import io.github.garvitia.mediasoup.Producer;

import org.json.JSONObject;

/**
 * The class is abstract even though it has no abstract method, so it can only be used through a
 * subclass, for example an anonymous one.
 */
public abstract class CallEventListener {
    public void onReconnecting() {
    }

    public void onConsumerAdded(String str, Consumer consumer) {
    }

    public void onPeerJoined(String str, String peerId) {
    }

    public void onPeerLeft(String str, String peerId) {
    }

    public void onPeerUpdated(String str, String peerId) {
    }

    public void onDisconnected() {
    }

    public void onRoomInfo(JSONObject info) {
    }

    public void onClosed() {
    }

    public void onPeerList(JSONObject peers) {
    }

    public void onStarted() {
    }

    /**
     * Errors arrive only as a message string. If this is not overridden, the error is dropped
     * without any effect.
     */
    public void onError(String str) {
    }

    public void onResumed() {
    }

    public void onPaused() {
    }

    public void onStopped() {
    }

    public void onMessage(String message) {
    }

    public void onProducerCreated(String str, Span request) {
    }

    public void onNotification(JSONObject notification) {
    }

    public void onRequest(String id, JSONObject data, Span request) {
    }

    public void onTransportCreated(String sid, Span trans) {
    }

    public void onReady() {
    }

    public void onProducerReady(Producer p) {
    }

    public void onStats(JSONObject obj) {
    }

    public void onWarning(String message) {
    }

    public void onChatMessage(ChatMessage message) {
    }

    public void onCleared() {
    }

    public void onUserJoined(String userId) {
    }

    public void onUserLeft(String userId) {
    }

    public void onSocketEvent(WebViewProviderFactory event) {
    }

    public void onAck(JSONObject ack) {
    }

    public void onDataChannel(String sid, Span cancelRequest) {
    }
}
