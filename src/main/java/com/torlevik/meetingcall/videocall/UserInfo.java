package com.torlevik.meetingcall.videocall;

/**
 * The user part of a crash-report session; UserInfoImpl is its value class. No part of the app sets or reads a
 * field of it, so it has none.
 */
public abstract class UserInfo {
}
