/*
 * Value key that pairs Resources with an optional Theme so the pair can index a map. Equality and
 * hash both use the two fields.
 */
package com.torlevik.meetingcall.videocall;

import android.content.res.Resources;

import androidx.core.util.ObjectsCompat;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so a subclass instance is never equal to this one.
        if (obj != null && ResourcesThemeKey.class == obj.getClass()) {
            ResourcesThemeKey other = (ResourcesThemeKey) obj;
            // resources must be non-null because equals is called on it, while theme is compared
            // null-safely.
            if (this.resources.equals(other.resources) && ObjectsCompat.equals(this.theme, other.theme)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, which keeps equal keys in the same
        // bucket.
        return ObjectsCompat.hash(this.resources, this.theme);
    }
}
