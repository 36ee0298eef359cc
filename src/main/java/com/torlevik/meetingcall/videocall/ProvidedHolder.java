package com.torlevik.meetingcall.videocall;

/**
 * A fresh holder handed out by a provider; it carries no data of its own.
 */
public final class ProvidedHolder {
}
