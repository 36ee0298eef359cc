package com.torlevik.meetingcall.videocall;

/**
 * The app-exit record of a crash-report event; AppExitInfoImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class AppExitInfo {
}
