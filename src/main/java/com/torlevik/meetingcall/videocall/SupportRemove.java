package com.torlevik.meetingcall.videocall;

/**
 * Told through supportRemove when an OwnerNode is removed, so it can step past that node.
 */
public abstract class SupportRemove {

    public abstract void supportRemove(OwnerNode node);

}
