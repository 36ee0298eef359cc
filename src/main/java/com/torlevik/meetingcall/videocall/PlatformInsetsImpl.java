/*
 * Wraps a platform WindowInsets for InsetsImpl: the system window insets are read from it once and
 * cached as androidx Insets, the root window insets and root view size are stored when passed in,
 * and equality and hashing go only by the wrapped platform insets.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * Insets read from the platform WindowInsets, with the root window's insets and the root view's
 * bounds once the view is attached.
 */
public abstract class PlatformInsetsImpl extends InsetsImpl {
    public final WindowInsets platformInsets;
    public Insets systemWindowInsets;
    public WindowInsetsCompat rootWindowInsets;
    public Rect rootViewBounds;

    public PlatformInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host);
        this.platformInsets = platformInsets;
    }

    @Override
    public Insets getSystemWindowInsets() {
        // Built on the first call and reused after; the wrapped insets field is final, so the
        // cached values stay valid.
        if (this.systemWindowInsets == null) {
            this.systemWindowInsets = Insets.of(this.platformInsets.getSystemWindowInsetLeft(),
                    this.platformInsets.getSystemWindowInsetTop(),
                    this.platformInsets.getSystemWindowInsetRight(),
                    this.platformInsets.getSystemWindowInsetBottom());
        }
        return this.systemWindowInsets;
    }

    @Override
    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
        this.rootWindowInsets = rootWindowInsets;
    }

    @Override
    public void copyRootViewBounds(View rootView) {
        // Keeps only the view's size, placed at the origin: a 1080 by 2340 view gives Rect(0, 0,
        // 1080, 2340).
        this.rootViewBounds = new Rect(0, 0, rootView.getWidth(), rootView.getHeight());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformInsetsImpl)) {
            return false;
        }
        // Two wrappers over equal platform insets are equal even when their cached or root values
        // differ; hashCode uses the same field, so the two agree.
        return this.platformInsets.equals(((PlatformInsetsImpl) obj).platformInsets);
    }

    @Override
    public int hashCode() {
        return this.platformInsets.hashCode();
    }
}
