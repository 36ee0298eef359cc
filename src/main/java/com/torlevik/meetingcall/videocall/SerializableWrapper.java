package com.torlevik.meetingcall.videocall;

import java.io.Serializable;

/**
 * An empty serializable value.
 */
public final class SerializableWrapper implements Serializable {
}
