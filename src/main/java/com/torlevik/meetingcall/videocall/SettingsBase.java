package com.torlevik.meetingcall.videocall;

/**
 * Base of settings types; declares nothing.
 */
public class SettingsBase {
}
