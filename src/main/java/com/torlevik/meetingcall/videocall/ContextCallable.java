/*
 * Loads a Lottie composition synchronously from a raw resource when called, preferring the weakly
 * held context and falling back to a strongly held one.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
    public final Context fallbackContext;
    public final WeakReference contextRef;
    public final int number;
    public final String text;

    public ContextCallable(WeakReference contextRef, Context fallbackContext, int number, String text) {
        this.contextRef = contextRef;
        this.fallbackContext = fallbackContext;
        this.number = number;
        this.text = text;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The weak reference may have been cleared by the time the task runs; the fallback context
        // keeps the load from being handed a null context.
        Context context = (Context) contextRef.get();
        if (context == null) {
            context = fallbackContext;
        }
        return LottieCompositionFactory.fromRawResSync(context, number, text);
    }
}
