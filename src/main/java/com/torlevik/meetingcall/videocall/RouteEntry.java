/*
 * Two entries are equal when their names are; equals and hashCode both call the name's methods, so
 * the name must not be null.
 */
package com.torlevik.meetingcall.videocall;

/** An available audio route, by name. */
public final class RouteEntry {
    public final String name;

    public RouteEntry(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RouteEntry && ((RouteEntry) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
