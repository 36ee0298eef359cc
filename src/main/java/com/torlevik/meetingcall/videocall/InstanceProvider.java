/*
 * Supplier interface that returns an Object on each call to get.
 */
package com.torlevik.meetingcall.videocall;

public interface InstanceProvider {
    Object get();
}
