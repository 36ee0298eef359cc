/*
 * Single-method contract turning a ResolveRequest into a resolved object.
 */
package com.torlevik.meetingcall.videocall;

public interface Resolver {
    Object resolve(ResolveRequest request);
}
