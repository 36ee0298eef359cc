package com.torlevik.meetingcall.videocall;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content that a keyboard inserts: its URI, description and optional link, and the permission to
 * read it.
 */
public interface ContentInfoWrapper {
    Uri getContentUri2();

    ClipDescription getDescription();

    Uri getLinkUri2();

    Object getInputContentInfo();

    void requestContentPermission();
}
