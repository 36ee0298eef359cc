package com.google.android.datatransport.runtime;

/**
 * Stand-in for Google's transport runtime: one event waiting to be sent.
 */
public abstract class EventInternal {
}
