/*
 * Drains a sequence's iterator, in order, into a new list and returns it wrapped as read-only; an
 * empty sequence gives an empty list.
 */
package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableUtils extends SequenceHelpers {
    public static List copyToList(ElementSource sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return Checks.toReadOnlyList(arrayList);
    }
}
