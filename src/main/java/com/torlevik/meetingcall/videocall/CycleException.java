/*
 * Exception with code 3 that reports a dependency cycle and keeps the list of nodes that form it.
 */
package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CycleException extends CodedException {
    public List nodes;

    public CycleException(ArrayList arrayList) {
        super("Dependency cycle detected: " + Arrays.toString(arrayList.toArray()), 3);
        this.nodes = arrayList;
    }
}
