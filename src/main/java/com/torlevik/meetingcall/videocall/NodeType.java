package com.torlevik.meetingcall.videocall;

/**
 * The values field of an array value.
 */
public final class NodeType {
    public static final NamedKey NODES = NamedKey.of(1, 10, "values");

    private NodeType() {
    }
}
