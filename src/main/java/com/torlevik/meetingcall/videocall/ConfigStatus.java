/*
 * Two-valued status enum with the constants OK and BAD_CONFIG.
 */
package com.torlevik.meetingcall.videocall;

public enum ConfigStatus {
    OK,
    BAD_CONFIG,
}
