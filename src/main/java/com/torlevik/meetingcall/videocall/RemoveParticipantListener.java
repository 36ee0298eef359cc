/*
 * Handles the popup menu choice that removes a participant from the call. It traces the removal
 * with an optional telemetry span and posts the removal task to the call controller's handler. It
 * then ends the span, and it logs any telemetry failure instead of letting it escape.
 */
package com.torlevik.meetingcall.videocall;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class RemoveParticipantListener implements PopupMenu.OnMenuItemClickListener {
    public final Participant participant;

    public RemoveParticipantListener(Participant participant) {
        this.participant = participant;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Matches on the item's title text, so renaming the menu entry would silently stop
        // removals.
        if (menuItem.toString().equals("Remove Participant")) {
            Participant participant = this.participant;
            participant.getClass();
            CallController call = GlobalState.controller;
            String peerId = participant.id;
            call.getClass();
            LogFactory.initialize();
            // The span stays null when telemetry is absent or tracing throws, and then the span is
            // never ended.
            Span managedSpan = null;
            try {
                VideoSdkTelemetry videoSdkTelemetry = call.telemetry;
                if (videoSdkTelemetry != null) {
                    managedSpan = videoSdkTelemetry.trace("Remove " + peerId + " Peer Start", null, null);
                }
            } catch (Exception e) {
                LogFactory.getLogger("VideoSDK").getClass();
                LogWriter.log(new Object[]{e.getMessage()});
            }
            // The removal runs through the call's handler, while this method goes on straight away
            // to end the span.
            call.handler.post(new TaskRunnable(call, peerId, managedSpan, 5));
            if (managedSpan != null) {
                try {
                    call.telemetry.endSpan(managedSpan, 2, "Remove " + peerId + " Peer Completed");
                } catch (Exception e2) {
                    LogFactory.getLogger("VideoSDK").getClass();
                    LogWriter.log(new Object[]{e2.getMessage()});
                }
            }
            // True marks the click as handled. Any other item returns false, so other listeners
            // can process it.
            return true;
        }
        return false;
    }
}
