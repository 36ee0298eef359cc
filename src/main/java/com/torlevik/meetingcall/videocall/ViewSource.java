/*
 * Abstract supplier of views by index that also reports whether it is ready.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

public abstract class ViewSource {
    public abstract View getViewAt(int index);

    public abstract boolean isReady();
}
