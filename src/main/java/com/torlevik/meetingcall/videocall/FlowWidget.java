package com.torlevik.meetingcall.videocall;

/**
 * A guide line: placed at startGuide from the parent's start, at endGuide from its end, or else at
 * percent of the parent's size. -1 marks an unset guide; orientation 1 is horizontal placement.
 */
public class FlowWidget extends WidgetBase {
    public int startGuide = -1;
    public int endGuide = -1;
    public float percent = -1;
    public int orientation;
}
