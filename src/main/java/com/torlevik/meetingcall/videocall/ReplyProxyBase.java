package com.torlevik.meetingcall.videocall;

/**
 * Base of the holders of a JavaScript reply proxy.
 */
public abstract class ReplyProxyBase {
}
