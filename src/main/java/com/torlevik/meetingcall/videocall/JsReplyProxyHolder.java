package com.torlevik.meetingcall.videocall;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * A holder class for a {@link JsReplyProxyBoundaryInterface}.
 */
public final class JsReplyProxyHolder extends ReplyProxyBase {
    /**
     * Null until assigned, since this class never sets it.
     */
    public JsReplyProxyBoundaryInterface replyProxy;

}
