package com.google.android.datatransport.runtime;

/**
 * Stand-in for Google's transport runtime (its scheduler internals are not served under the names
 * the code calls; the upload backend is Google's service): the destination an event is sent to.
 */
public abstract class TransportContext {
}
