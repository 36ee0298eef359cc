/*
 * Sends both baseline-height setters to static accessors on the host widget given at construction,
 * passing that host and the value through unchanged.
 */
package com.torlevik.meetingcall.videocall;

public final class ForwardingCallback extends androidx.appcompat.widget.SuperCaller {
    public final HostWidget target;

    public ForwardingCallback(HostWidget host) {
        super(host);
        this.target = host;
    }

    @Override
    public final void setLastBaselineToBottomHeight(int value) {
        HostWidget.access$1101(this.target, value);
    }

    @Override
    public final void setFirstBaselineToTopHeight(int value) {
        HostWidget.access$1001(this.target, value);
    }
}
