/*
 * An empty Binder subclass that adds nothing beyond the Android base class.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Binder;

public final class BinderStub extends Binder {
}
