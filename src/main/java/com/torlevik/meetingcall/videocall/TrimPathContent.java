package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.List;

/**
 * A trim path in a group of parts. Type 1 trims each shape on its own, type 2 the shapes
 * together. Its listeners are told when any of its animations changes.
 */
public final class TrimPathContent extends TrimPath implements ContentNode, AnimationListener {
    public final String name;
    public final int type;
    public final List<AnimationListener> listeners = new ArrayList<>();

    public TrimPathContent(BaseLayer layer, String name, int type, AnimatableParser start, AnimatableParser end,
                           AnimatableParser offset, boolean hidden) {
        super((FloatAnimation) start.createAnimation(), (FloatAnimation) end.createAnimation(),
                (FloatAnimation) offset.createAnimation(), hidden);
        this.name = name;
        this.type = type;
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    public void addListener(AnimationListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void run() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).run();
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
    }
}
