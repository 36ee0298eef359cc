/*
 * Extends BaseStore with a LinkedHashMap field that keeps entries in insertion order.
 */
package com.torlevik.meetingcall.videocall;

import java.util.LinkedHashMap;

public final class OrderedStore extends BaseStore {
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
