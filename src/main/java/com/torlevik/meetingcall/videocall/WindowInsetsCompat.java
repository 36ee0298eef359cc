/*
 * Wraps platform window insets in a version-specific implementation chosen by SDK level and
 * exposes the system window inset edges, equality and hashing through that implementation.
 * Conversion from platform insets also records the view's root insets and root view bounds when
 * the view is attached, and a shared consumed instance is picked per SDK level.
 */
package com.torlevik.meetingcall.videocall;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;

import java.util.Objects;

public final class WindowInsetsCompat {
    /**
     * SDK 30 and up use InsetsImpl30's consumed value, older levels use InsetsImpl's.
     */
    public static WindowInsetsCompat CONSUMED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? InsetsImpl30.CONSUMED : InsetsImpl.CONSUMED;
    public final InsetsImpl mImpl;

    /**
     * Shrinks each edge by the given amount, clamped at 0; for example (10,20,0,5) minus
     * (4,30,0,0) gives (6,0,0,5). When no edge changes, the same instance is returned.
     */
    public static Insets insetInsets(Insets insets, int i, int i2, int i3, int i4) {
        int max = Math.max(0, insets.left - i);
        int max2 = Math.max(0, insets.top - i2);
        int max3 = Math.max(0, insets.right - i3);
        int max4 = Math.max(0, insets.bottom - i4);
        return (max == insets.left && max2 == insets.top && max3 == insets.right && max4 == insets.bottom) ? insets : Insets.of(max, max2, max3, max4);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets windowInsets, View view) {
        // A null WindowInsets throws NullPointerException here.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        if (view != null) {
            // Root insets and root bounds are copied only for a non-null view that is attached to
            // a window.
            if (ViewCompat.isAttachedToWindow(view)) {
                WindowInsetsCompat rootInsets = RootInsetsHelper.getRootWindowInsets(view);
                InsetsImpl impl = windowInsetsCompat.mImpl;
                impl.setRootWindowInsets(rootInsets);
                impl.copyRootViewBounds(view.getRootView());
            }
        }
        return windowInsetsCompat;
    }

    public final int getBottom() {
        return this.mImpl.getSystemWindowInsets().bottom;
    }

    public final int getLeft() {
        return this.mImpl.getSystemWindowInsets().left;
    }

    public final int getRight() {
        return this.mImpl.getSystemWindowInsets().right;
    }

    public final int getTop() {
        return this.mImpl.getSystemWindowInsets().top;
    }

    public final WindowInsets getWindowInsets() {
        InsetsImpl impl = this.mImpl;
        // Only platform-backed implementations hold a WindowInsets; any other kind yields null.
        if (impl instanceof PlatformInsetsImpl) {
            return ((PlatformInsetsImpl) impl).platformInsets;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof WindowInsetsCompat) {
            return ObjectsCompat.equals(this.mImpl, ((WindowInsetsCompat) obj).mImpl);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        InsetsImpl impl = this.mImpl;
        if (impl == null) {
            return 0;
        }
        return impl.hashCode();
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        // SDK 30+ gets InsetsImpl30, 29 gets InsetsImpl29, 28 gets InsetsImpl28, and anything
        // lower the legacy implementation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.mImpl = new InsetsImpl30(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.mImpl = new InsetsImpl29(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.mImpl = new InsetsImpl28(this, windowInsets);
        } else {
            this.mImpl = new InsetsImplLegacy(this, windowInsets);
        }
    }

    public WindowInsetsCompat() {
        // Creates a wrapper around a base InsetsImpl that is not tied to any platform insets.
        this.mImpl = new InsetsImpl(this);
    }
}
