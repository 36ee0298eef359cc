/*
 * Static helper that points a MediaMetadataRetriever at a custom MediaDataSource instead of a path
 * or URI.
 */
package com.torlevik.meetingcall.videocall;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class MediaMetadataHelper {
    public static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaDataSource) {
        mediaMetadataRetriever.setDataSource(mediaDataSource);
    }
}
