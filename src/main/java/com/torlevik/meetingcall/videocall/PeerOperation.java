package com.torlevik.meetingcall.videocall;

/** A change applied to one piece of meeting state (a map, a store, the peer pair...). */
public interface PeerOperation {
    void accept(Object state);
}
