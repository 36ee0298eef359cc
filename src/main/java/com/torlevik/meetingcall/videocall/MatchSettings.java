package com.torlevik.meetingcall.videocall;

/**
 * Settings of attribute-key matching.
 */
public final class MatchSettings {
}
