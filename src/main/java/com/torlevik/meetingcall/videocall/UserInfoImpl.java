package com.torlevik.meetingcall.videocall;

/**
 * The value class of UserInfo: the user part of a crash-report session.
 */
public final class UserInfoImpl extends UserInfo {
}
