package com.torlevik.meetingcall.videocall;

/**
 * The app state of a crash-report event; EventAppImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class EventApp {
}
