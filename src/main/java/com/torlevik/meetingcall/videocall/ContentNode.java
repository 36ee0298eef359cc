package com.torlevik.meetingcall.videocall;

import java.util.List;

/**
 * One part of an animated shape. setContents gives it the parts drawn before and after it in
 * its group.
 */
public interface ContentNode {
    String getName();

    void setContents(List contentsBefore, List contentsAfter);
}
