package com.torlevik.meetingcall.videocall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Copies lists.
 */
public final class ListCopier {
    private ListCopier() {
    }

    /**
     * A read-only copy of list: later changes to list do not show in it.
     */
    public static List copyOf(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
