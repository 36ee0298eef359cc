package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;

/**
 * A pending back-stack operation: adds the records it affects to records, with whether each is
 * popped in isRecordPop, and tells whether it added any.
 */
public interface BackStackAction {
    boolean apply(ArrayList records, ArrayList isRecordPop);
}
