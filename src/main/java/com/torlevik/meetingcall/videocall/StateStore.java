package com.torlevik.meetingcall.videocall;

/**
 * Local store of the push SDK's outcome events, shared by every dispatch of a DispatchHandler.
 */
public class StateStore {
}
