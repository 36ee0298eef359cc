/*
 * Combines ObserverContract and ComposableContract into one type, adding no members.
 */
package com.torlevik.meetingcall.videocall;

public interface ComposedObserver extends ObserverContract, ComposableContract {
}
