package com.torlevik.meetingcall.videocall;

/**
 * A widget placed by the dependency solver: its parent layout, the runs that solve its two axes,
 * and the solved position.
 */
public class WidgetBase {
    public WidgetBase layout;
    public LinkerBase horizontal;
    public LinkerBase vertical;
    public int horizontalPosition;
    public int verticalPosition;
}
