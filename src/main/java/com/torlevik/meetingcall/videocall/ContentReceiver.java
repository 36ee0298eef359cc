package com.torlevik.meetingcall.videocall;

public interface ContentReceiver {

    ContentPayload2 onReceiveContent(ContentPayload2 contentPayload);

}
