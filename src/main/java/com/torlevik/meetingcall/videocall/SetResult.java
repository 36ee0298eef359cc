/*
 * Extends MainThreadBase with a mutable HashSet of entries, which starts null.
 */
package com.torlevik.meetingcall.videocall;

import java.util.HashSet;

public final class SetResult extends MainThreadBase {
    public HashSet entries;
}
