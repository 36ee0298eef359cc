/*
 * Logs notes about misuse of the tracing API on a logger named after this class.
 */
package com.torlevik.meetingcall.videocall;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Warnings about misuse of the tracing API.
 */
public final class UsageWarnings {
    public static final Logger LOGGER = Logger.getLogger(UsageWarnings.class.getName());

    private UsageWarnings() {
    }

    public static void warnNullContext() {
        // Logged at FINE, below the default INFO threshold of java.util.logging, so it is hidden
        // unless that logger's level is lowered.
        LOGGER.log(Level.FINE, "Null context given as a span parent; the invalid span context is used.");
    }
}
