/*
 * Static helpers around the platform back-gesture API: find a view's dispatcher, wrap a Runnable
 * as a callback, then register or unregister that callback. The register and unregister methods
 * take plain Objects and cast them, so callers must pass the dispatcher from findDispatcher and
 * the callback from createCallback.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedCompat
{
    public static OnBackInvokedDispatcher findDispatcher(final View view) {
        return view.findOnBackInvokedDispatcher();
    }
    
    
    public static OnBackInvokedCallback createCallback(final Runnable runnable) {
        // Throws NullPointerException for a null runnable before any adapter is built.
        Objects.requireNonNull(runnable);
        return new CallbackAdapter(runnable, 1);
    }
    
    
    public static void registerCallback(final Object dispatcher, final Object callback) {
        ((OnBackInvokedDispatcher)dispatcher).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, (OnBackInvokedCallback)callback);
    }
    
    
    public static void unregisterCallback(final Object dispatcher, final Object callback) {
        ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback)callback);
    }
}
