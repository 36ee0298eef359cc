/*
 * Immutable request for an image by Uri, carrying a target width and height, a flag and a quality
 * value.
 */
package com.torlevik.meetingcall.videocall;

import android.net.Uri;

public final class ImageRequest {
    public final boolean enabled;
    public final int height;
    public final int quality;
    public final Uri uri;
    public final int width;

    public ImageRequest(Uri uri, int width, int height, boolean enabled, int quality) {
        // Calling getClass on a null uri throws NullPointerException before any field is set.
        uri.getClass();
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.quality = quality;
    }
}
