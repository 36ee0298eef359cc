package com.torlevik.meetingcall.videocall;

/**
 * Holds the dispatcher that its indexed payloads go through.
 */
public class DispatchHost {
    public final IndexedDispatcher dispatcher;

    public DispatchHost(IndexedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
