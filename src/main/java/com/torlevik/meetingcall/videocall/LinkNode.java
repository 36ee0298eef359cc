package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;

/**
 * A position in a layout's dependency graph. It is resolved (ready) once every node it depends on
 * has a fixed value; it then takes the value of its single dependency plus offset, or, when
 * absolute, lets its owner compute the value.
 */
public final class LinkNode implements Solver {
    public final LinkerBase owner;
    public final ArrayList dependents = new ArrayList();
    public final ArrayList dependencies = new ArrayList();
    public int offset;
    public boolean absolute;
    public boolean resolved;
    public boolean fixed;
    public int value;

    public LinkNode(LinkerBase owner) {
        this.owner = owner;
    }

    @Override
    public final void apply(Solver dependency) {
        for (Object node : this.dependencies) {
            if (!((LinkNode) node).fixed) {
                return;
            }
        }
        this.resolved = true;
        if (this.absolute) {
            this.owner.apply(this);
            return;
        }
        if (this.dependencies.size() == 1) {
            setValue(((LinkNode) this.dependencies.get(0)).value + this.offset);
        }
    }

    /**
     * Fixes the value once and tells the dependents; later calls change nothing.
     */
    public final void setValue(int value) {
        if (this.fixed) {
            return;
        }
        this.fixed = true;
        this.value = value;
        for (Object node : this.dependents) {
            ((Solver) node).apply(this);
        }
    }

    /**
     * Forgets the value, so the node is solved again; the links stay.
     */
    public final void invalidate() {
        this.resolved = false;
        this.fixed = false;
        this.value = 0;
    }
}
