package com.torlevik.meetingcall.videocall;

/**
 * Object that has an associated {@link StateHandle} and may be active.
 */
public interface Stateful
{
    /**
     * Get the associated {@link StateHandle}.
     *
     * @return the handle
     */
    StateHandle getHandle();

    /**
     * Returns whether this object is currently active.
     *
     * @return true if active, false otherwise
     */
    boolean isActive();
}
