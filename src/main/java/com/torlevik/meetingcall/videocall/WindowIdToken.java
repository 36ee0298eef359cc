/*
 * Window token identified by the View's WindowId: two tokens are equal, and hash alike, when their
 * WindowId objects are equal.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.view.WindowId;

public final class WindowIdToken implements WindowToken {

    public final WindowId windowId;

    public WindowIdToken(View view) {
        this.windowId = view.getWindowId();
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof WindowIdToken
                && ((WindowIdToken) object).windowId.equals(windowId);
    }

    @Override
    public final int hashCode() {
        return windowId.hashCode();
    }
}
