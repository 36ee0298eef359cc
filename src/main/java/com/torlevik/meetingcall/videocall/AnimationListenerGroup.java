package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;

/**
 * An animation with the AnimationEventListeners registered on it.
 */
public class AnimationListenerGroup {
    public final ArrayList listeners = new ArrayList();
}
