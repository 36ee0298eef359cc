/*
 * The export, flush and shutdown operations each report their outcome through a returned
 * Completion.
 */
package com.torlevik.meetingcall.videocall;

import java.util.Collection;

/**
 * Sends ended spans somewhere.
 */
public interface SpanExporter {
    Completion export(Collection spans);

    Completion flush();

    Completion shutdown();
}
