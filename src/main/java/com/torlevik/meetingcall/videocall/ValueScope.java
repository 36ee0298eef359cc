/*
 * Pairs a view with the source of its registration, comparing and hashing by both parts.
 */
package com.torlevik.meetingcall.videocall;

/**
 * A view together with where it was registered; get returns the registration source.
 */
public final class ValueScope {
    public final ViewConfig view;
    public final SourceInfo source;

    public ValueScope(ViewConfig view, SourceInfo source) {
        this.view = view;
        this.source = source;
    }

    public final SourceInfo get() {
        return source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ValueScope)) {
            return false;
        }
        ValueScope other = (ValueScope) obj;
        // Two scopes are equal only when both the view and the source are equal. A null view or
        // source throws NullPointerException here.
        return view.equals(other.view) && source.equals(other.source);
    }

    @Override
    public final int hashCode() {
        // Combines both parts, consistent with equals: a view hash of 2 and a source hash of 3
        // give 65.
        return view.hashCode() * 31 + source.hashCode();
    }
}
