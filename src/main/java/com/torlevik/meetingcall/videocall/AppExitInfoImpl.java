package com.torlevik.meetingcall.videocall;

/**
 * The value class of AppExitInfo: the app-exit record of a crash-report event.
 */
public final class AppExitInfoImpl extends AppExitInfo {
}
