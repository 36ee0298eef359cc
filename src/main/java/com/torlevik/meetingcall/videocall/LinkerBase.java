package com.torlevik.meetingcall.videocall;

/**
 * Solves one axis of a widget's position: start and end are its nodes, and node, the start,
 * is the one it resolves.
 */
public abstract class LinkerBase implements Solver {
    public final WidgetBase widget;
    public final LinkNode start = new LinkNode(this);
    public final LinkNode end = new LinkNode(this);
    public final LinkNode node = this.start;

    public LinkerBase(WidgetBase widget) {
        this.widget = widget;
    }

    public abstract boolean isResolvable();

    public abstract void invalidate();

    /**
     * Links the nodes of this run to the nodes they are computed from.
     */
    public abstract void addDependencies();

    /**
     * Copies the solved value into the widget.
     */
    public abstract void applyValue();
}
