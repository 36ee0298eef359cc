package com.torlevik.meetingcall.videocall;

/**
 * Interface combining {@link BridgeBase} and {@link ZeroArgFunction}.
 */
public interface Bridge extends BridgeBase, ZeroArgFunction
{
}
