/*
 * A peer operation that accept applies by casting its argument to ParticipantInfo and overwriting
 * both the sharing flag and the share state.
 */
package com.torlevik.meetingcall.videocall;

/** Sets the local participant's share flag and state. */
public final class ShareStatus implements PeerOperation {
    public final boolean sharing;
    public final int state;

    public ShareStatus(boolean sharing, int state) {
        this.sharing = sharing;
        this.state = state;
    }

    @Override
    public void accept(Object me) {
        ((ParticipantInfo) me).sharing = sharing;
        ((ParticipantInfo) me).shareState = state;
    }
}
