/*
 * Holds one session's fields as a value for a crash report. The constructor stores each argument
 * unchanged, and nothing is computed or checked.
 */
package com.torlevik.meetingcall.videocall;

/**
 * One app session of a crash report: who made it, when it ran, whether it crashed, and its parts.
 */
public final class SessionRecord extends Session {
    public final String generator;
    public final String identifier;
    public final long startedAt;
    /**
     * Boxed, unlike startedAt, so it can be null.
     */
    public final Long endedAt;
    public final boolean crashed;
    /**
     * app, user, os, device and events are typed Object, so any object the caller passes,
     * including null, is kept as it is.
     */
    public final Object app;
    public final Object user;
    public final Object os;
    public final Object device;
    public final Object events;
    public final int generatorType;

    public SessionRecord(String generator, String identifier, long startedAt, Long endedAt, boolean crashed,
                         Object app, Object user, Object os, Object device, Object events, int generatorType) {
        this.generator = generator;
        this.identifier = identifier;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.app = app;
        this.user = user;
        this.os = os;
        this.device = device;
        this.events = events;
        this.generatorType = generatorType;
    }
}
