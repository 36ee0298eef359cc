package com.torlevik.meetingcall.videocall;

import java.io.Serializable;

/**
 * A value that may be absent.
 */
public abstract class BaseOptional implements Serializable {
    public abstract boolean isPresent();

    /**
     * The value; throws when there is none.
     */
    public abstract Object get();
}
