/*
 * Adds a mutable string tag to an IncomingMessage built from a value and an integer type.
 */
package com.torlevik.meetingcall.videocall;

public final class TaggedValue extends IncomingMessage {
    public String tag;

    public TaggedValue(final Object value, final int type) {
        super(value, type);
    }

}
