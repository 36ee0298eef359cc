package com.torlevik.meetingcall.videocall;

/**
 * Result codes of a task step; DEFAULT when a step sets none.
 */
public enum TaskCodes {
    DEFAULT
}
