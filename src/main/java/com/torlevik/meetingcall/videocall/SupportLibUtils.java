package com.torlevik.meetingcall.videocall;

import android.util.Log;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;

/**
 * Helpers of the support-library plumbing: the log that profile-install results go to, and the
 * cast of a WebView boundary handler to its interface.
 */
public final class SupportLibUtils {
    private SupportLibUtils() {
    }

    /**
     * Logs each profile-install result code with its detail.
     */
    public static final DiagnosticsCallback DIAGNOSTICS = new DiagnosticsCallback() {
        @Override
        public void onResultReceived(int code, Object data) {
            Log.d("ProfileInstaller", "Profile install result " + code + (data == null ? "" : ": " + data));
        }
    };

    /**
     * Wraps handler in a proxy of the boundary interface cls, or returns null for a null handler.
     */
    public static Object castToSuppLibClass(Class cls, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(cls, handler);
    }
}
