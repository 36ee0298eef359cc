/*
 * Holds two shared NamedKey constants, named message and code, built at class load.
 */
package com.torlevik.meetingcall.videocall;

public abstract class ProtocolFields {
    public static final NamedKey MESSAGE_FIELD = NamedKey.create(2, 18, "message");
    public static final NamedKey CODE_FIELD = NamedKey.create(3, 24, "code");
}
