package com.torlevik.meetingcall.videocall;

/**
 * What a Resolver is asked to resolve.
 */
public interface ResolveRequest {
}
