/*
 * Callback contract that receives a content payload and returns a ContentInfoCompat result.
 */
package com.torlevik.meetingcall.videocall;

import androidx.core.view.ContentInfoCompat;

public interface ContentReceiver {

    ContentInfoCompat onReceiveContent(ContentInfoCompat contentPayload);

}
