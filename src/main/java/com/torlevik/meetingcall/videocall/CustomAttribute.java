package com.torlevik.meetingcall.videocall;

/**
 * One custom key and value of a crash-report event; CustomAttributeImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class CustomAttribute {
}
