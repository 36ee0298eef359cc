/*
 * Places a FlowWidget's node along one axis relative to its layout. addDependencies hangs the node
 * under the layout's start or end anchor and makes the widget's own start and end nodes depend on
 * it. Once the solver marks the node resolved, apply scales the anchor value by the widget's
 * percent, and applyValue copies the node value into the widget position. Orientation 1 selects
 * the horizontal axis and any other value the vertical one.
 */
package com.torlevik.meetingcall.videocall;

public final class FlowNodeLinker extends LinkerBase {
    @Override // com.torlevik.meetingcall.videocall.LinkerBase
    public final boolean isResolvable() {
        return false;
    }

    @Override // com.torlevik.meetingcall.videocall.LinkerBase
    public final void invalidate() {
        node.invalidate();
    }

    /**
     * Adds the edge in both directions: the given node becomes a dependent of this node and lists
     * this node as a dependency.
     */
    public final void connectNode(LinkNode node) {
        this.node.dependents.add(node);
        node.dependencies.add(this.node);
    }

    @Override // com.torlevik.meetingcall.videocall.LinkerBase
    public final void addDependencies() {
        FlowWidget flowWidget = (FlowWidget) widget;
        int i = flowWidget.startGuide;
        int i2 = flowWidget.endGuide;
        int i3 = flowWidget.orientation;
        LinkNode linkNode = this.node;
        // A startGuide other than -1 wins over endGuide. An endGuide offset is negated because it
        // counts back from the end anchor. With neither guide set, the node is marked absolute and
        // hangs off the end anchor.
        if (i3 == 1) {
            if (i != -1) {
                linkNode.dependencies.add(widget.layout.horizontal.start);
                widget.layout.horizontal.start.dependents.add(linkNode);
                linkNode.offset = i;
            } else if (i2 != -1) {
                linkNode.dependencies.add(widget.layout.horizontal.end);
                widget.layout.horizontal.end.dependents.add(linkNode);
                linkNode.offset = -i2;
            } else {
                linkNode.absolute = true;
                linkNode.dependencies.add(widget.layout.horizontal.end);
                widget.layout.horizontal.end.dependents.add(linkNode);
            }
            connectNode(widget.horizontal.start);
            connectNode(widget.horizontal.end);
        } else {
            if (i != -1) {
                linkNode.dependencies.add(widget.layout.vertical.start);
                widget.layout.vertical.start.dependents.add(linkNode);
                linkNode.offset = i;
            } else if (i2 != -1) {
                linkNode.dependencies.add(widget.layout.vertical.end);
                widget.layout.vertical.end.dependents.add(linkNode);
                linkNode.offset = -i2;
            } else {
                linkNode.absolute = true;
                linkNode.dependencies.add(widget.layout.vertical.end);
                widget.layout.vertical.end.dependents.add(linkNode);
            }
            connectNode(widget.vertical.start);
            connectNode(widget.vertical.end);
        }
    }

    @Override // com.torlevik.meetingcall.videocall.LinkerBase
    public final void applyValue() {
        if (((FlowWidget) widget).orientation == 1) {
            widget.horizontalPosition = node.value;
        } else {
            widget.verticalPosition = node.value;
        }
    }

    @Override // com.torlevik.meetingcall.videocall.LinkerBase
    public final void apply(Solver solverVariable) {
        LinkNode linkNode = node;
        // An unresolved node has no anchor value to scale yet, and a fixed node keeps the value
        // already set on it.
        if (!linkNode.resolved) {
            return;
        }
        if (linkNode.fixed) {
            return;
        }
        // addDependencies puts the layout anchor into the node's dependencies before anything
        // else, so index 0 reads it. Example: anchor value 101 and percent 0.5 give 50.5, and
        // adding 0.5 then truncating yields 51.
        LinkNode target = (LinkNode) linkNode.dependencies.get(0);
        FlowWidget flowWidget = (FlowWidget) widget;
        linkNode.setValue((int) ((target.value * flowWidget.percent) + 0.5f));
    }

    public FlowNodeLinker(WidgetBase widget) {
        super(widget);
    }
}
