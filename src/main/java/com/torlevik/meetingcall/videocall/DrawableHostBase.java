/*
 * Abstract Drawable that is its own Drawable.Callback and an ObserverListener.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.drawable.Drawable;

public abstract class DrawableHostBase extends Drawable implements Drawable.Callback, ObserverListener {
    public abstract void onDrawableChanged(Drawable drawable);
}
