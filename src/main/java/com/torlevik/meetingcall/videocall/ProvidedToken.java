package com.torlevik.meetingcall.videocall;

/**
 * A fresh token handed out by a provider; it carries no data of its own.
 */
public final class ProvidedToken {
}
