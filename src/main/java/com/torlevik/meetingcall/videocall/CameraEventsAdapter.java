package com.torlevik.meetingcall.videocall;

import org.webrtc.CameraVideoCapturer;

/**
 * Only logs each camera event and changes no capturer state.
 */
public final class CameraEventsAdapter implements CameraVideoCapturer.CameraEventsHandler {
    @Override
    public void OooO00o() {
        LogFactory.log();
    }

    @Override
    public void OooO0O0(final String error) {
        LogFactory.log(error);
    }

    @Override
    public void OooO0OO() {
        LogFactory.log();
    }

    @Override
    public void OooO0Oo(final String error) {
        LogFactory.trace(error);
    }

    @Override
    public void OooO0o() {
        LogFactory.trace();
    }

    @Override
    public void OooO0o0(final String camera) {
        LogFactory.debug(camera);
    }
}
