package com.torlevik.meetingcall.videocall;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content that a keyboard inserts: its URI, description and optional link, and the permission to
 * read it.
 */
public interface ContentInfoWrapper {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestContentPermission();
}
