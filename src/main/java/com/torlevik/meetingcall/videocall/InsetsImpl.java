/*
 * Base insets that report zero system-window insets and ignore root-view updates. Subclasses
 * override getSystemWindowInsets, and equals and hashCode both go through that method, so two
 * instances compare by the insets they report.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.util.ObjectsCompat;

/**
 * Insets with nothing behind them: every side is zero. Platform-backed kinds extend it.
 */
public class InsetsImpl {
    /**
     * Insets whose sides have all been consumed.
     */
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat();

    /**
     * The WindowInsetsCompat this implementation backs; set once in the constructor.
     */
    public final WindowInsetsCompat mHost;

    public InsetsImpl(WindowInsetsCompat host) {
        this.mHost = host;
    }

    public Insets getSystemWindowInsets() {
        return Insets.NONE;
    }

    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
    }

    public void copyRootViewBounds(View rootView) {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsImpl)) {
            return false;
        }
        // Only the reported insets are compared, so an InsetsImpl equals any other InsetsImpl with
        // the same insets, whatever its subclass.
        return ObjectsCompat.equals(getSystemWindowInsets(), ((InsetsImpl) obj).getSystemWindowInsets());
    }

    @Override
    public int hashCode() {
        // Hashes the same value equals compares, which keeps the two consistent.
        return ObjectsCompat.hash(getSystemWindowInsets());
    }
}
