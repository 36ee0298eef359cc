package com.torlevik.meetingcall.videocall;

import io.github.garvitia.mediasoup.Producer;

/**
 * The meeting's state store: connection state, "me", the peers, the media state, the producers
 * (with their stats sources), the consumers' pause state, and notices for the user.
 */
public final class MeetingSession {
    public final CallController controller;
    public volatile ConnectionState connectionState = ConnectionState.NEW;
    public final StateHolder state = new StateHolder(new ParticipantInfo());
    public final StateUpdater peersState = new StateUpdater(new SessionMapHolder());
    public final StateUpdater mediaState = new StateUpdater(new MediaState());
    public final ListSink producerStore = new ListSink(new ConcurrentStore());
    public final LayerStateMap consumerStore = new LayerStateMap();
    public final EventQueue eventQueue = new EventQueue();
    public final MessageLiveData stateLive = new MessageLiveData();
    public volatile boolean busy;
    public volatile boolean switching;
    public volatile int errorCount;

    public MeetingSession(CallController controller) {
        this.controller = controller;
        ParticipantInfo me = (ParticipantInfo) state.getValue();
        me.peerId = controller.peerId;
        me.displayName = controller.displayName;
    }

    public void setState(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    /** Something failed: an error notice for the user. */
    public void reset() {
        errorCount++;
        stateLive.postValue(new WebViewProviderFactory("error", 3000));
    }

    public void addProducer(Producer producer) {
        ProducerStats stats = new ProducerStats();
        stats.producer = producer;
        ((ConcurrentStore) producerStore.getValue()).map.put(producer.getId(), stats);
    }

    public void removeProducer(String producerId) {
        producerStore.update(new PeerIdOperation(producerId, 3));
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setSwitching(boolean switching) {
        this.switching = switching;
    }

    /** The camera stopped capturing (a failed switch). */
    public void stopCapture() {
        controller.videoOn = false;
    }

    /** Leaves the meeting locally. */
    public void leave() {
        controller.leave();
    }
}
